package util;

import android.content.Context;

public final class LogoUtil {
    private LogoUtil() {
    }

    /** The splash logo's drawable, or 0 when the app has none. */
    public static int getLogoResId(Context context) {
        return context.getResources().getIdentifier("com_ht_adsdk_app_icon_foreground", "drawable", context.getPackageName());
    }
}
