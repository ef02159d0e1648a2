/*
 * Tests BaseMiActivity through a minimal subclass whose content is a TextView. It checks the
 * window flags and layout set in onCreate, the static size helpers that scale from screen width
 * and density, action-result delivery with the start, result and close helpers, and the soft
 * keyboard listener's detection of height changes. The size helpers read static fields, which the
 * tests overwrite directly to choose their inputs.
 */
package com.xiaomi.gamecenter.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import d4.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class BaseMiActivityTest {
    /**
     * Static nested class, so it can be built by reflection without an outer instance.
     */
    public static class Screen extends BaseMiActivity {
        @Override
        public View createContentView() {
            return new TextView(this);
        }
    }

    /**
     * setup() runs create, start and resume, and the intent's extras are available to onCreate.
     */
    private Screen screen(Intent intent) {
        return Robolectric.buildActivity(Screen.class, intent).setup().get();
    }

    @Test
    public void onCreateLaysOutTheContentBelowAHiddenTitle() {
        Screen screen = screen(new Intent().putExtra(BaseMiActivity.EXTRA_APP_KEY, new AppInfo("42")));
        assertEquals("42", screen.appInfo.appId);
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // onCreate copies the display's density and width into static fields for the helpers.
        assertEquals(screen.getResources().getDisplayMetrics().density, BaseMiActivity.density, 0);
        assertEquals(screen.getWindowManager().getDefaultDisplay().getWidth(), BaseMiActivity.getScreenWidth());
        assertEquals(View.GONE, screen.titleLayout.getVisibility());
        // The content view is the root's second child, placed below the title by a BELOW rule on
        // the title's id.
        View content = screen.rootLayout.getChildAt(1);
        assertTrue(content instanceof TextView);
        assertEquals(screen.titleLayout.getId(),
                ((RelativeLayout.LayoutParams) content.getLayoutParams()).getRules()[RelativeLayout.BELOW]);
        screen.setTitleVisible(true);
        assertEquals(View.VISIBLE, screen.titleLayout.getVisibility());
        assertNotNull(screen.titleLayout.getBackground());

        // The keep-screen-on flag is added first so the mask can show that setFullScreen(false)
        // clears only FLAG_FULLSCREEN.
        screen.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        screen.setFullScreen(false);
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, screen.getWindow().getAttributes().flags
                & (WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
    }

    @Test
    public void sizeHelpersScaleFromTheScreen() {
        Screen screen = screen(new Intent());
        // The same 90 / 3 gives 33 at width 1080 and 30 at width 480, so divideScaled depends on
        // screenWidth.
        BaseMiActivity.screenWidth = 1080;
        assertEquals(33, BaseMiActivity.divideScaled(90, 3));
        BaseMiActivity.screenWidth = 480;
        assertEquals(30, BaseMiActivity.divideScaled(90, 3));
        BaseMiActivity.density = 2;
        assertEquals(80, BaseMiActivity.scaleFromDesign(60));
        BaseMiActivity.density = 3;
        assertEquals(111, BaseMiActivity.scaleSize(75));
        BaseMiActivity.density = 1.5f;
        assertEquals(60, BaseMiActivity.scaleSize(90));
        BaseMiActivity.screenWidth = 1080;
        // toScreenPixels reads scaledDensity from the static displayMetrics, which is replaced
        // here with a fresh instance.
        BaseMiActivity.displayMetrics = new DisplayMetrics();
        BaseMiActivity.displayMetrics.scaledDensity = 3;
        assertEquals(33, BaseMiActivity.toScreenPixels(90));
        // dipToPx uses the context's own density, not the static field, and truncates to int. For
        // example, density 1.0 gives 10.
        assertEquals((int) (10 * screen.getResources().getDisplayMetrics().density), BaseMiActivity.dipToPx(screen, 10));
    }

    @Test
    public void actionResultsReachWhoeverStartedTheAction() {
        Screen screen = screen(new Intent());
        // With no pending action, setActionResult has nothing to deliver and must not throw.
        screen.setActionResult(ActionTransfor.ActionResult.ACTION_OK, 1);
        List<ActionTransfor.PendingAction> delivered = new ArrayList<>();
        screen.pendingAction = new ActionTransfor.PendingAction(delivered::add);
        // The pending action is handed to its callback once, with the result and the code stored
        // on it.
        screen.setActionResult(ActionTransfor.ActionResult.ACTION_CANCEL, 7);
        assertEquals(Arrays.asList(screen.getPendingAction()), delivered);
        assertSame(ActionTransfor.ActionResult.ACTION_CANCEL, delivered.get(0).result);
        assertEquals(7, delivered.get(0).resultCode);

        Intent next = new Intent("next");
        // These helpers act on the given activity, as the shadow's recorded request code, result
        // code, result intent and finishing state show.
        BaseMiActivity.startActivityWithResult(screen, next, 3);
        assertEquals(3, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        BaseMiActivity.setResultCode(screen, 5);
        assertEquals(5, shadowOf(screen).getResultCode());
        BaseMiActivity.setResultWithIntent(screen, 6, next);
        assertSame(next, shadowOf(screen).getResultIntent());
        BaseMiActivity.closeActivity(screen);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void keyboardListenerReportsLargeHeightChanges() {
        // A one-element array, so the anonymous view can read a height the loop changes.
        int[] height = {2200};
        List<String> heard = new ArrayList<>();
        // listen() builds it the same way: new SoftKeyBoardListener(activity).setListener(...)
        SoftKeyBoardListener listener = new SoftKeyBoardListener(screen(new Intent()));
        // Swaps in a decor view whose visible frame height the test controls, reusing the original
        // view's context.
        listener.decorView = new View(listener.decorView.getContext()) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect outRect) {
                outRect.set(0, 0, 1000, height[0]);
            }
        };
        listener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int keyBoardHeight) {
                heard.add("show " + keyBoardHeight);
            }

            @Override
            public void keyBoardHide(int keyBoardHeight) {
                heard.add("hide " + keyBoardHeight);
            }
        });
        // Trace: the drop from 2200 to 1400 reports show 800, and the rise back to 2200 reports
        // hide 800. The dips of 200 and 300 report nothing. The final 2200 shows that the 300 dip
        // left rootViewVisibleHeight unchanged.
        Message check = Message.obtain(null, SoftKeyBoardListener.MSG_KEYBOARD_CHECK);
        for (int h : new int[]{2200, 1400, 1200, 2200, 1900}) {
            height[0] = h;
            listener.handleMessage(check);
        }
        assertEquals(Arrays.asList("show 800", "hide 800"), heard);
        assertEquals(2200, listener.rootViewVisibleHeight);

        // a rotation moves the baseline and reports nothing
        listener.orientation = -1;
        // Because the stored orientation differs, this check only resets the baseline to 1000,
        // even though the drop is 1200.
        height[0] = 1000;
        listener.handleMessage(check);
        assertEquals(1000, listener.rootViewVisibleHeight);
        assertEquals(2, heard.size());
    }
}
