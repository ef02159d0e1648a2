/*
 * Starts the app in its host here, Robolectric: creates core.AdApplication from the manifest,
 * launches the launcher activity and each activity it starts, and runs the main looper through a
 * minute of simulated time. The app's log goes to the console. It asserts nothing and is not part
 * of the test run: mvn -q test -Dtest=AppStart -Drobolectric.logging=stdout
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class AppStart {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityController<? extends Activity>> running = new ArrayList<>();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int second = 0; second < 60; second++) {
            for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
                Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("start: launching " + activity.getSimpleName());
                running.add(Robolectric.buildActivity(activity, intent).setup());
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            for (ActivityController<? extends Activity> controller : new ArrayList<>(running)) {
                if (controller.get().isFinishing()) {
                    System.out.println("start: " + controller.get().getClass().getSimpleName() + " finished");
                    controller.pause().stop().destroy();
                    running.remove(controller);
                }
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
    }
}
