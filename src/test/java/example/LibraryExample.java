/*
 * The library pieces: an ad cap over the SQLite DAO, and a small screen built on BaseMiActivity
 * with the keyboard listener. Not part of the test run: mvn -q test -Dtest=LibraryExample
 */
package example;

import android.view.View;
import android.widget.EditText;

import com.moloco.sdk.internal.adcap.AdCapImpl;
import com.moloco.sdk.internal.db.SQLiteAdCapDao;
import com.xiaomi.gamecenter.sdk.ui.BaseMiActivity;
import com.xiaomi.gamecenter.sdk.ui.SoftKeyBoardListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Runs under Robolectric so the SQLite DAO gets a real application context and the activity can be
 * built and driven without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
    /**
     * Public and static so that Robolectric can create it from its class alone; it exists only to
     * exercise BaseMiActivity together with the keyboard listener.
     */
    public static class NameScreen extends BaseMiActivity {
        @Override
        public View createContentView() {
            // The listener is registered on this activity while the content view is being built;
            // both callbacks only print, and the hide callback ignores the height it receives.
            SoftKeyBoardListener.listen(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int keyBoardHeight) {
                    System.out.println("keyboard shown, " + keyBoardHeight + " px");
                }

                @Override
                public void keyBoardHide(int keyBoardHeight) {
                    System.out.println("keyboard hidden");
                }
            });
            // The single EditText is the whole content view handed back to the base class.
            EditText name = new EditText(this);
            name.setHint("Player name");
            return name;
        }
    }

    @Test
    public void run() throws Exception {
        SQLiteAdCapDao dao = new SQLiteAdCapDao(RuntimeEnvironment.getApplication());
        // The printed day count below is looked up in the DAO under this same "interstitial" key.
        AdCapImpl cap = new AdCapImpl("interstitial", 5, 2, dao);
        for (int show = 1; show <= 3; show++) {
            // recordShow and remainingShows are suspend functions, so each is run to completion on
            // the test thread by runBlocking with the empty context. The show is recorded before
            // the count is read, so each printed "shows left" already includes that show.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> cap.recordShow(continuation));
            Integer left = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> cap.remainingShows(continuation));
            System.out.println("ad cap: show " + show + " recorded, day count " + dao.find("interstitial").getDayCount() + ", shows left " + left);
        }

        // setup() drives the activity through create, start, resume and visible before get()
        // returns it.
        NameScreen screen = Robolectric.buildActivity(NameScreen.class).setup().get();
        screen.setTitleVisible(true);
        // Screen width, density and scaleFromDesign are called statically, while dipToPx is given
        // this screen.
        System.out.println("screen " + BaseMiActivity.getScreenWidth() + " px wide at density " + BaseMiActivity.getDensity()
                + ", title " + BaseMiActivity.scaleFromDesign(76) + " px high, 16 dip = " + BaseMiActivity.dipToPx(screen, 16) + " px");
    }
}
