/*
 * Drives the first screens under Robolectric: Splash, the intro wizard, the bottom-navigation main
 * screen and its update check. Time moves by idling the main looper, so delayed hand-overs and the
 * back-press window run without real waiting. The wizard is swiped with synthetic touch events
 * sent straight to its pager. Tabs are checked by the action bar title, the fragment in the
 * container and each tab icon's colour filter. The update availability is set through a static
 * call, so the After method puts it back to 1 after every test and the 3 set by one test cannot
 * reach the next.
 */
package et.easy.telecom.provider.activity;

import static et.easy.telecom.provider.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.play.core.appupdate.AppUpdateManager;

import app.home.ui.HomeFragment;
import app.home.ui.PaymentFragment;
import app.home.ui.PreferenceFragment;

import et.easy.telecom.provider.R;
import et.easy.telecom.provider.activity.bottomnavigation.BottomNavigationIcon;
import et.easy.telecom.provider.activity.stepper.StepperWizardColor;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Jobs 1 to 4: start, intro wizard, main screen, update check. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @After
    public void noUpdate() {
        AppUpdateManager.setUpdateAvailability(1);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void splashOpensTheWizardOnAFirstRunAfterFourSeconds() {
        Splash splash = start(Splash.class);
        // Nothing has started after 3 seconds, and Splash is finishing after one more, so its
        // hand-over fires after more than 3 and at most 4 seconds.
        wait(3);
        assertNothingStarted(splash);
        wait(1);
        assertTrue(splash.isFinishing());
        follow(splash, StepperWizardColor.class);
    }

    @Test
    public void splashOpensTheMainScreenForAMember() {
        // The stored value is "no", yet Splash still opens the main screen rather than the wizard.
        prefs("user").edit().putString("member", "no").commit();
        Splash splash = start(Splash.class);
        wait(4);
        follow(splash, BottomNavigationIcon.class);
    }

    private static void swipe(View pager, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        // Down, move and up share one timestamp and a y of 100; only x matters, since the pager
        // compares the up position with the down one. From 300 to 50 is a drag of -250 pixels,
        // which moves to the next page, and 50 to 300 moves back.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void wizardStoresTheMemberAndSwipesToGotIt() {
        StepperWizardColor wizard = start(StepperWizardColor.class);
        View root = root(wizard);
        // Merely starting the wizard writes both of these preferences.
        assertEquals("yes", prefs("user").getString("member", null));
        assertEquals("first", prefs("users").getString("login", null));
        assertEquals("Ready to sell", text(root, R.id.title));
        // Four dots means four pages: one swipe forward and one back return to page 0, then three
        // forward reach page 3, the last, where the got-it button appears.
        assertEquals(4, ((ViewGroup) root.findViewById(R.id.layoutDots)).getChildCount());
        assertEquals(View.GONE, root.findViewById(R.id.btn_got_it).getVisibility());

        View pager = root.findViewById(R.id.view_pager);
        swipe(pager, 300, 50);
        assertEquals("Just call and Register", text(root, R.id.title));
        swipe(pager, 50, 300);
        assertEquals("Ready to sell", text(root, R.id.title));
        for (int page = 1; page <= 3; page++) {
            swipe(pager, 300, 50);
        }
        assertEquals("Enjoy", text(root, R.id.title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_got_it).getVisibility());

        tap(root, R.id.btn_got_it);
        assertTrue(wizard.isFinishing());
        follow(wizard, BottomNavigationIcon.class);
    }

    @Test
    public void wizardSkipOpensTheMainScreen() {
        StepperWizardColor wizard = start(StepperWizardColor.class);
        tap(root(wizard), R.id.btn_skip);
        follow(wizard, BottomNavigationIcon.class);
    }

    private static PorterDuffColorFilter tint(BottomNavigationIcon main, int color) {
        // Comparing filters with assertEquals works because PorterDuffColorFilter compares colour
        // and mode.
        return new PorterDuffColorFilter(main.getColor(color), PorterDuff.Mode.SRC_IN);
    }

    private static Object tabIcon(BottomNavigationIcon main, int position) {
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        return ((ImageView) tabs.getChildAt(position)).getDrawable().getColorFilter();
    }

    @Test
    public void tabsSwapTheFragmentTitleAndTint() {
        BottomNavigationIcon main = mainScreen(0);
        assertEquals(main.getString(R.string.HOME), main.getActionBar().getTitle());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        assertEquals(tint(main, R.color.appColor), tabIcon(main, 0));

        tap(root(main), 1, R.id.tab_layout);
        assertEquals("Yimulu", main.getActionBar().getTitle());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof PaymentFragment);
        assertEquals(tint(main, R.color.appColor), tabIcon(main, 1));
        assertEquals(tint(main, R.color.grey_60), tabIcon(main, 0));

        tap(root(main), 2, R.id.tab_layout);
        assertEquals("Prefernce", main.getActionBar().getTitle());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof PreferenceFragment);
    }

    @Test
    public void backGoesToTheHomeTabThenNeedsASecondPressWithinTwoSeconds() {
        BottomNavigationIcon main = mainScreen(2);
        main.onBackPressed();
        // Idling runs any work the back press posted before the title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", main.getActionBar().getTitle());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertEquals("Please click BACK again to exit", toast());
        assertFalse(main.isFinishing());
        // A press exactly 2 seconds after the toast does not exit, so the window has closed by
        // then; that press only opens a new window, which the next immediate press uses.
        wait(2);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void anAvailableUpdateStartsTheUpdateFlow() {
        AppUpdateManager.setUpdateAvailability(3);
        BottomNavigationIcon main = mainScreen(0);
        ShadowActivity.IntentForResult flow = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(300, flow.requestCode);
    }

    @Test
    public void noUpdateStartsNothing() {
        assertNothingStarted(mainScreen(0));
    }
}
