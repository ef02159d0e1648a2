/*
 * Watches an activity's decor view and infers that the soft keyboard opened or closed from jumps
 * in the window's visible display height. Each global layout pass, or a MSG_KEYBOARD_CHECK message
 * passed to handleMessage, compares the current visible height with a stored baseline. A drop of
 * more than 300 px reports keyBoardShow, and a rise of more than 300 px reports keyBoardHide. An
 * orientation change moves the baseline without reporting anything.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import p4.Logger;

public class SoftKeyBoardListener implements Handler.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only message what value that handleMessage acts on.
     */
    public static final int MSG_KEYBOARD_CHECK = 1000;
    public static final String TAG = "SoftKeyBoardListener";
    public View decorView;
    /**
     * Baseline visible height from the last accepted change; 0 means nothing has been measured
     * yet.
     */
    public int rootViewVisibleHeight;
    /**
     * Orientation at the time the baseline was recorded; an orientation change is used to tell
     * rotation apart from the keyboard.
     */
    public int orientation;
    public OnSoftKeyBoardChangeListener listener;

    /**
     * Registers with the view tree observer, which then holds this instance, so it keeps working
     * without the caller storing a reference.
     */
    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        orientation = decorView.getContext().getResources().getConfiguration().orientation;

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);
    }

    /**
     * Creates a listener bound to the activity and attaches the callback; no handle is returned,
     * so the registration cannot be removed through this class.
     */
    public static void listen(Activity activity, OnSoftKeyBoardChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, null, changeQuickRedirect, true, 1256,
                new Class[]{Activity.class, OnSoftKeyBoardChangeListener.class}, void.class).isSupported) {
            return;
        }
        new SoftKeyBoardListener(activity).setListener(listener);
    }

    private void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0],
                void.class).isSupported) {
            return;
        }
        checkKeyboardVisibility();
    }

    /**
     * Example: with a baseline of 2200, a visible height of 1400 reports keyBoardShow(800) and
     * sets the baseline to 1400; returning to 2200 then reports keyBoardHide(800).
     */
    public final void checkKeyboardVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0],
                void.class).isSupported) {
            return;
        }
        int orientation = decorView.getContext().getResources().getConfiguration().orientation;

        final Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);

        int visibleHeight = r.height();

        Logger.debug(TAG, "onKeyboardLayoutChanged: start " + visibleHeight + "  :  " + rootViewVisibleHeight);
        // The first measurement only sets the baseline and never triggers a callback.
        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight;
            Logger.debug(TAG, "rootViewVisibleHeight == 0, returned");
            return;
        }

        if (rootViewVisibleHeight == visibleHeight) {
            Logger.debug(TAG, "视图显示高度没有变化, returned");
            return;
        }
        // Changes of 300 px or less fall through both branches and leave the baseline unchanged,
        // so small layout shifts do not move it.
        if (rootViewVisibleHeight - visibleHeight > 300) {
            // A rotation can also change the height by more than 300 px, so when the orientation
            // differs the baseline is reset and no callback is made.
            if (orientation != this.orientation) {
                this.orientation = orientation;
                this.rootViewVisibleHeight = visibleHeight;
                Logger.debug(TAG, "屏幕方向发生变化, returned");
                return;
            }
            // With no listener set, the baseline and orientation are still updated.
            if (listener != null) {
                Logger.debug(TAG, "keyBoardShow");
                listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
            }
            this.orientation = orientation;
            rootViewVisibleHeight = visibleHeight;
            return;
        }

        if (visibleHeight - rootViewVisibleHeight > 300) {
            if (orientation != this.orientation) {
                this.orientation = orientation;
                this.rootViewVisibleHeight = visibleHeight;
                Logger.debug(TAG, "屏幕方向发生变化, returned");
                return;
            }
            if (listener != null) {
                Logger.debug(TAG, "keyBoardHide");
                listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
            }
            this.orientation = orientation;
            rootViewVisibleHeight = visibleHeight;
        }
    }

    public final void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean handleMessage(Message msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1257,
                new Class[]{Message.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns false, so the Handler also runs its own handleMessage afterwards.
        if (msg != null) {
            if (msg.what == MSG_KEYBOARD_CHECK) {
                checkKeyboardVisibility();
            }
        }
        return false;
    }

    public interface OnSoftKeyBoardChangeListener {
        /**
         * 输入法弹出的事件
         *
         * @param keyBoardHeight 输入法的高度
         */
        void keyBoardShow(int keyBoardHeight);

        /**
         * 输入法收起的事件
         *
         * @param keyBoardHeight 输入法的高度
         */
        void keyBoardHide(int keyBoardHeight);
    }
}
