/*
 * Base activity for the SDK's screens: onCreate hides the title bar, goes full screen, stores
 * display metrics and screen size in static fields, reads the AppInfo extra, and builds a root
 * layout with a hidden title bar above the subclass's content view. The static sizing helpers read
 * those shared statics, so they return meaningful values only after some instance's onCreate has
 * run. Every non-trivial method first offers the call to PatchProxy.proxy and returns early when
 * the result reports isSupported.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import d4.AppInfo;

import p4.Logger;

import r5.ResourceHelper;

public abstract class BaseMiActivity extends Activity {
    /**
     * Passed to every PatchProxy.proxy call; when the returned result has isSupported set, the
     * method returns at once (with result.result for non-void methods) and none of its own body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TAG = Logger.TAG_PREFIX + ".BaseMiActivity";

    public static final int FLAG_MASK = 2000000;

    /**
     * Bundle key under which onCreate looks for the AppInfo parcelable.
     */
    public static final String EXTRA_APP_KEY = "app";

    /**
     * Shared by all instances and written by initScreenSize; it is 0 until then, so divideScaled
     * uses the 0.5 offset before any activity has started.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Null until onCreate runs, so calling toScreenPixels earlier throws a NullPointerException.
     */
    public static DisplayMetrics displayMetrics;

    /**
     * Stays 0 until onCreate, so scaleFromDesign and scaleSize return 0 before that.
     */
    public static float density;

    // Adds a larger rounding offset on wide screens
    public static int divideScaled(float value, float divisor) {
        // Example: value = 90 and divisor = 3 give 30 + 3 = 33 when screenWidth is 1080, and 30.5
        // truncated to 30 when it is 480 or less.
        return (int) ((value / divisor) + (screenWidth > 480 ? 3 : 0.5f));
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Divides by 1.5 and then multiplies by the device density, truncating: 60 at density 2 gives
     * 40 * 2 = 80.
     */
    public static int scaleFromDesign(int pixels) {
        return (int) (density * (float) (pixels / 1.5));
    }

    /**
     * The Context must be an Activity or the cast throws ClassCastException; the same holds for
     * setResultCode, setResultWithIntent and startActivityWithResult.
     */
    public static void closeActivity(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1116,
                new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        ((Activity) context).finish();
    }

    /**
     * The value is multiplied by the context's density and truncated: 10 at density 3 gives 30.
     */
    public static int dipToPx(Context context, float dip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dip}, null,
                changeQuickRedirect, true, 1114, new Class[]{Context.class, float.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static void setResultCode(Context context, int resultCode) {
        if (PatchProxy.proxy(new Object[]{context, resultCode}, null, changeQuickRedirect, true, 1117,
                new Class[]{Context.class, int.class}, void.class).isSupported) {
            return;
        }
        ((Activity) context).setResult(resultCode);
    }

    public static void setResultWithIntent(Context context, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, resultCode, intent}, null, changeQuickRedirect, true,
                1118, new Class[]{Context.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        ((Activity) context).setResult(resultCode, intent);
    }

    public static void startActivityWithResult(Context context, Intent intent, int requestCode) {
        if (PatchProxy.proxy(new Object[]{context, intent, requestCode}, null, changeQuickRedirect, true,
                1115, new Class[]{Context.class, Intent.class, int.class}, void.class).isSupported) {
            return;
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * At density 2 or more, pixels / 2 is integer division before scaling: 75 at density 3 gives
     * 37 * 3 = 111. Below 2, it divides by 2.25: 90 at density 1.5 gives 40 * 1.5 = 60.
     */
    public static int scaleSize(int pixels) {
        return (int) (density
                * (density >= 2.0F ? (float) (pixels / 2) : (float) (pixels / 1.5 / 1.5)));
    }

    /**
     * COMPLEX_UNIT_PX returns the input unchanged, so the result is dip / scaledDensity plus the
     * divideScaled offset: 90 with scaledDensity 3 on a 1080-wide screen gives 33.
     */
    public static int toScreenPixels(int dip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dip}, null, changeQuickRedirect, true,
                1113, new Class[]{int.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return divideScaled(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, dip, displayMetrics),
                displayMetrics.scaledDensity
        );
    }

    public static float getDensity() {
        return density;
    }

    /**
     * Both are built by initLayout; rootLayout is the view that onCreate passes to setContentView.
     */
    public RelativeLayout rootLayout;
    public RelativeLayout titleLayout;
    public Intent intent;
    public AppInfo appInfo;
    public Context context;
    /**
     * Target that setActionResult fills in and dispatches; getPendingAction returns it.
     */
    public ActionTransfor.PendingAction pendingAction;

    /**
     * Does nothing when pendingAction is null; otherwise it writes the result and code onto the
     * action object itself and passes it to ActionDispatcher.dispatch.
     */
    public void setActionResult(ActionTransfor.ActionResult result, int resultCode) {
        if (PatchProxy.proxy(new Object[]{result, resultCode}, this, changeQuickRedirect, false, 1109,
                new Class[]{ActionTransfor.ActionResult.class, int.class}, void.class).isSupported) {
            return;
        }
        if (pendingAction == null) return;

        pendingAction.result = result;
        pendingAction.resultCode = resultCode;
        ActionDispatcher.dispatch(pendingAction);
    }

    public void setFullScreen(boolean isFull) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFull ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                1108, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (isFull) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Must run after density is set, because the title height comes from scaleFromDesign; onCreate
     * keeps that order.
     */
    public void initLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1107, new Class[0],
                void.class).isSupported) {
            return;
        }
        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(0xffededed);

        titleLayout = new RelativeLayout(this);
        // The id comes from hashCode so that the content's BELOW rule can refer to the title.
        titleLayout.setId(titleLayout.hashCode());

        titleLayout.setFocusable(true);
        RelativeLayout.LayoutParams tlParam =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLayout.setLayoutParams(tlParam);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);

        // A failed drawable lookup is swallowed, and the title is left without a background image.
        try {
            titleLayout.setBackgroundResource(ResourceHelper.getDrawableId(this, "img_title"));
        } catch (Exception e) {
        }

        // The title starts as GONE; a subclass shows it with setTitleVisible(true).
        setTitleVisible(false);
        // These params replace tlParam and fix the height at scaleFromDesign(76), for example 101
        // px at density 2.
        rootLayout.addView(titleLayout,
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        scaleFromDesign(76))
        );

        RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        contentParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentParam.addRule(RelativeLayout.BELOW, titleLayout.hashCode());//title下显示

        // createContentView is called here, still inside onCreate, after intent, appInfo, density
        // and screen size are set, so a subclass can use them.
        rootLayout.addView(createContentView(), contentParam);//添加内容布局
    }

    /**
     * 子类重写此方法，返回内容布局
     *
     * @return 内容布局
     */
    public abstract View createContentView();

    /**
     * Dereferences titleLayout, so it throws a NullPointerException if called before initLayout.
     */
    public void setTitleVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                1111, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (visible) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    public RelativeLayout.LayoutParams createContentParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1110,
                new Class[0], RelativeLayout.LayoutParams.class);
        if (result.isSupported) {
            return (RelativeLayout.LayoutParams) result.result;
        }
        return new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1105,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Must come before any content is added to the window, which Android otherwise rejects;
        // setContentView runs last for this reason.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Logger.info(TAG, "onCreate");

        setFullScreen(true);
        context = this;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Written into the static fields shared with the sizing helpers; every new instance
        // overwrites them.
        displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        density = displayMetrics.density;

        intent = this.getIntent();
        // appInfo stays null when the intent has no extras or no parcelable under the "app" key.
        if (intent.getExtras() != null) {
            appInfo = intent.getExtras().getParcelable(EXTRA_APP_KEY);
        }

        initScreenSize();

        initLayout();

        setContentView(rootLayout, createContentParams());
    }

    public final void initScreenSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1106, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Reads the default display's size into statics, which every later onCreate overwrites.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    }

    public ActionTransfor.PendingAction getPendingAction() {
        return pendingAction;
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1112, new Class[0],
                void.class).isSupported) {
            return;
        }
        // 无动画
        getWindow().setWindowAnimations(0);
        super.onStart();
    }
}
