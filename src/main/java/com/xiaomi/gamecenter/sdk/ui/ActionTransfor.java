package com.xiaomi.gamecenter.sdk.ui;

import java.util.function.Consumer;

/** An action that one screen starts and another finishes with a result. */
public final class ActionTransfor {
    private ActionTransfor() {
    }

    public enum ActionResult {
        ACTION_OK,
        ACTION_CANCEL,
        ACTION_FAIL
    }

    public static class PendingAction {
        public ActionResult result;
        public int resultCode;
        /** Whoever started the action, told when ActionDispatcher dispatches it. */
        public final Consumer<PendingAction> starter;

        public PendingAction(Consumer<PendingAction> starter) {
            this.starter = starter;
        }
    }
}
