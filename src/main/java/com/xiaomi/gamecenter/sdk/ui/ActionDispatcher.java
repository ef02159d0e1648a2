package com.xiaomi.gamecenter.sdk.ui;

import p4.Logger;

public final class ActionDispatcher {
    private ActionDispatcher() {
    }

    /** Hands the action, with its result and code, to whoever started it. */
    public static void dispatch(ActionTransfor.PendingAction action) {
        Logger.debug(Logger.TAG_PREFIX + ".ActionDispatcher", "dispatch " + action.result + " " + action.resultCode);
        action.starter.accept(action);
    }
}
