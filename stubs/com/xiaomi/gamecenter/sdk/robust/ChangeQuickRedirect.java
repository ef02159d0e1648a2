/* Stand-in for the game-center SDK's hot-patch hook, which can't be had here: a patch of methods. */
package com.xiaomi.gamecenter.sdk.robust;

public interface ChangeQuickRedirect {
    boolean isSupported(int methodNumber, Object[] args);

    Object accessDispatch(int methodNumber, Object[] args);
}
