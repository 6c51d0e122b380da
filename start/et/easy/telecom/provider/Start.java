/*
 * Starts the app with Robolectric as its Android host: launches the manifest's launcher activity,
 * lets each screen's timers run, follows every screen that one hands over to, and prints what each
 * screen shows. The app is launched twice: the first launch runs the intro wizard, the second goes
 * to the main screen. Not a test: it asserts nothing.
 */
package et.easy.telecom.provider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves its main thread running, so the exit is explicit.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        for (int launch = 1; launch <= 2; launch++) {
            System.out.println("#### launch " + launch);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (intent != null) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                System.out.println("== " + screen.getSimpleName());
                print(activity.getWindow().getDecorView());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof TabLayout) {
            System.out.println("   [selected tab " + ((TabLayout) view).getSelectedTabPosition() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
