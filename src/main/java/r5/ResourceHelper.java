package r5;

import android.content.Context;

public final class ResourceHelper {
    private ResourceHelper() {
    }

    /** The app's drawable of that name, or 0 when there is none. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
