/* Stand-in for the game-center SDK's hot-patch hook, which can't be had here: a patch's answer. */
package com.xiaomi.gamecenter.sdk.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
