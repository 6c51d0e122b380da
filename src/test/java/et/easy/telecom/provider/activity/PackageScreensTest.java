/*
 * Checks the voice, data and SMS package screens, where a package button opens a confirm dialog
 * showing a string resource, a price and the contents. Accept dials the package code and Decline
 * closes the dialog without starting anything. CALL_PHONE is granted before every test so Accept
 * can dial, and one test denies it again to see Accept ask for the permission instead. Voicepkg is
 * reached once through the main screen's card; the other tests start each screen directly.
 */
package et.easy.telecom.provider.activity;

import static et.easy.telecom.provider.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import et.easy.telecom.provider.R;
import et.easy.telecom.provider.activity.bottomnavigation.BottomNavigationIcon;
import et.easy.telecom.provider.activity.datapkg.Datapkg;
import et.easy.telecom.provider.activity.smspkg.Smspkg;
import et.easy.telecom.provider.activity.voicepkg.Voicepkg;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 13 to 15: each package button opens a confirm dialog; Accept dials, Decline closes. */
@RunWith(RobolectricTestRunner.class)
public class PackageScreensTest {

    @Before
    public void callsAllowed() {
        grant(Manifest.permission.CALL_PHONE);
    }

    /** Taps a package button and returns its confirm dialog's views. */
    private static View confirm(Activity screen, int button) {
        tap(root(screen), button);
        return root(dialog());
    }

    @Test
    public void voicePackageShowsItsPriceAndDials() {
        BottomNavigationIcon main = mainScreen(0);
        tap(root(main), R.id.id_card_voicepkg);
        Voicepkg voice = follow(main, Voicepkg.class);
        View dialog = confirm(voice, R.id.id_m10);
        assertEquals(voice.getString(R.string.MVPKG), text(dialog, R.id.tv_content1));
        assertEquals("350 Birr", text(dialog, R.id.tv_content2));
        assertEquals("1080 min, 50 MB, 80 sms", text(dialog, R.id.tv_content3));
        tap(dialog, R.id.bt_accept);
        // Accept both dials and closes the dialog.
        assertDialled(voice, "*999*1*1*1*4*10*1#");
        assertFalse(dialog().isShowing());

        // A second dialog, from another button, is declined: it closes and no activity starts.
        tap(confirm(voice, R.id.id_d1), R.id.bt_decline);
        assertFalse(dialog().isShowing());
        assertNothingStarted(voice);
    }

    @Test
    public void voicePackageWithoutCallPhoneOnlyRequestsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        Voicepkg voice = start(Voicepkg.class);
        tap(confirm(voice, R.id.id_n1), R.id.bt_accept);
        // No dial happens here; the request carries code 101 and the dialog closes all the same.
        assertRequested(voice, Manifest.permission.CALL_PHONE, 101);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void upArrowGoesBack() {
        Voicepkg voice = start(Voicepkg.class);
        // Running 100 ms of posted start-up work first lets the toolbar be set up before its
        // children are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup toolbar = voice.findViewById(R.id.toolbar);
        // The up arrow is an ImageButton child of the platform Toolbar, so the loop clicks every
        // such child rather than look one up by id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(voice.isFinishing());
    }

    @Test
    public void dataPackageShowsItsPriceAndDials() {
        Datapkg data = start(Datapkg.class);
        View dialog = confirm(data, R.id.id_n2);
        assertEquals(data.getString(R.string.NIPKG), text(dialog, R.id.tv_content1));
        assertEquals("5 Birr", text(dialog, R.id.tv_content2));
        assertEquals("100 MB", text(dialog, R.id.tv_content3));
        tap(dialog, R.id.bt_accept);
        assertDialled(data, "*999*1*1*2*4*2*1#");
    }

    @Test
    public void monthlyDataFiveToEightDialWithAHashAndOneToFourDialNothing() {
        Datapkg data = start(Datapkg.class);
        tap(confirm(data, R.id.id_m5), R.id.bt_accept);
        // Monthly 5 dials a code with "#5" in one field.
        assertDialled(data, "*999*1*1*2*3*#5*1#");

        // Monthly 1 still shows its price, 55 Birr, yet Accept starts nothing and only closes the
        // dialog.
        View dialog = confirm(data, R.id.id_m1);
        assertEquals("55 Birr", text(dialog, R.id.tv_content2));
        tap(dialog, R.id.bt_accept);
        assertNothingStarted(data);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void dataDailyFiveShowsTheDefaultSize() {
        Datapkg data = start(Datapkg.class);
        assertEquals("500 MB", text(confirm(data, R.id.id_d5), R.id.tv_content3));
    }

    @Test
    public void smsPackageShowsItsPriceAndDials() {
        Smspkg sms = start(Smspkg.class);
        View dialog = confirm(sms, R.id.id_w2);
        assertEquals(sms.getString(R.string.WIPKG), text(dialog, R.id.tv_content1));
        assertEquals("283 sms", text(dialog, R.id.tv_content3));
        tap(dialog, R.id.bt_accept);
        assertDialled(sms, "*999*1*1*3*2*2*1#");
    }
}
