/*
 * Robolectric tests of the Home tab and the language preference, driven only through Screens
 * helpers. Each test starts the main screen, taps views and then checks the dialled tel: intents,
 * permission requests, toasts, dialog state and view visibility. Dialog steps read the latest
 * shown dialog, so the order of taps decides which dialog a check sees. Camera input is simulated
 * by feeding results straight into the barcode callback and the text detector.
 */
package app.home.ui;

import static et.easy.telecom.provider.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import et.easy.telecom.provider.R;
import et.easy.telecom.provider.activity.bottomnavigation.BottomNavigationIcon;
import et.easy.telecom.provider.activity.datapkg.Datapkg;
import et.easy.telecom.provider.activity.smspkg.Smspkg;
import et.easy.telecom.provider.activity.voicepkg.Voicepkg;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 5 to 12: the Home tab and the app language. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * aRecogniserThatIsNotReadySaysSo sets the recogniser flag to false, so it is reset after
     * every test to keep the camera-mode tests from seeing that state.
     */
    @After
    public void recogniserReady() {
        TextRecognizer.operational = true;
    }

    /**
     * CALL_PHONE is granted before the screen starts, so dialling taps place the call instead of
     * requesting the permission.
     */
    private static BottomNavigationIcon home() {
        grant(Manifest.permission.CALL_PHONE);
        return mainScreen(0);
    }

    /**
     * Returns the decor view of the newest dialog, which right after the recharge tap is the
     * recharge dialog.
     */
    private static View rechargeDialog(BottomNavigationIcon main) {
        tap(root(main), R.id.id_card_recharge);
        return root(dialog());
    }

    /**
     * Views are looked up inside the dialog's own tree, not the activity's.
     */
    private static void assertShown(View dialog, int... ids) {
        for (int id : ids) {
            assertEquals(View.VISIBLE, dialog.findViewById(id).getVisibility());
        }
    }

    /**
     * Checks for GONE exactly, so a view left INVISIBLE also fails.
     */
    private static void assertHidden(View dialog, int... ids) {
        for (int id : ids) {
            assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
        }
    }

    @Test
    public void balanceDials804() {
        BottomNavigationIcon main = home();
        tap(root(main), R.id.id_card_balance);
        // assertDialled matches the tel: data with '#' sent as %23.
        assertDialled(main, "*804#");
    }

    @Test
    public void withoutCallPhoneBalanceOnlyRequestsIt() {
        // mainScreen is used directly, so CALL_PHONE stays ungranted and the tap can only ask for
        // it with code 101.
        BottomNavigationIcon main = mainScreen(0);
        tap(root(main), R.id.id_card_balance);
        assertRequested(main, Manifest.permission.CALL_PHONE, 101);
    }

    @Test
    public void cardModeDialsTheTypedNumber() {
        BottomNavigationIcon main = home();
        View dialog = rechargeDialog(main);
        tap(dialog, R.id.id_send);
        // An empty field gives a toast, keeps the dialog open and starts no call.
        assertEquals("Hidden number not entered", toast());
        assertTrue(dialog().isShowing());
        assertNothingStarted(main);

        type(dialog, R.id.id_hidden_number, "12345678");
        tap(dialog, R.id.id_send);
        // Typing "12345678" gives tel:*805*12345678 followed by %23, and the dialog then closes.
        assertDialled(main, "*805*12345678#");
        assertFalse(dialog().isShowing());
    }

    @Test
    public void scanModeDialsTheScannedCode() {
        BottomNavigationIcon main = home();
        // CAMERA is granted here; without it, scan mode asks for the permission and closes the
        // dialog, as the next test shows.
        grant(Manifest.permission.CAMERA);
        View dialog = rechargeDialog(main);
        tap(dialog, R.id.id_scan);
        assertShown(dialog, R.id.id_scan_view, R.id.id_scno, R.id.id_send_scan, R.id.id_card, R.id.id_camera);
        assertHidden(dialog, R.id.id_hidden_number, R.id.id_send, R.id.id_scan, R.id.id_flash_on, R.id.id_flash_off);
        // Tapping send before any scan only gives a toast, because the scanned-number text is
        // still empty.
        tap(dialog, R.id.id_send_scan);
        assertEquals("number not recognized, scan QR again", toast());

        ((DecoratedBarcodeView) dialog.findViewById(R.id.id_scan_view)).callback.barcodeResult(new BarcodeResult("4455"));
        // The barcode callback is invoked directly with "4455", which the dialog writes into the
        // scanned-number text that its send button dials.
        assertEquals("4455", text(dialog, R.id.id_scno));
        tap(dialog, R.id.id_send_scan);
        assertDialled(main, "*805*4455#");
    }

    @Test
    public void scanModeWithoutCameraAsksForItAndCloses() {
        BottomNavigationIcon main = home();
        View dialog = rechargeDialog(main);
        tap(dialog, R.id.id_scan);
        assertRequested(main, Manifest.permission.CAMERA, 1001);
        // The dialog is checked as closed after the CAMERA request with code 1001.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void theTorchIsReleasedWhenTheModeChangesOrTheDialogCloses() {
        BottomNavigationIcon main = home();
        grant(Manifest.permission.CAMERA);
        HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.fragment_container);
        View dialog = rechargeDialog(main);
        tap(dialog, R.id.id_scan);
        tap(dialog, R.id.id_flash_on);
        // The camera opened by flash-on is kept in a local, so the release check targets that same
        // camera after the mode switch.
        android.hardware.Camera torch = home.camera;
        tap(dialog, R.id.id_card);
        assertTrue(shadowOf(torch).isReleased());

        tap(dialog, R.id.id_scan);
        tap(dialog, R.id.id_flash_on);
        torch = home.camera;
        // The second round checks that cancelling the dialog also releases the torch, not only
        // switching to card mode.
        tap(dialog, R.id.id_cancel);
        assertTrue(shadowOf(torch).isReleased());
    }

    @Test
    public void cameraModeDialsTheRecognisedText() {
        BottomNavigationIcon main = home();
        View dialog = rechargeDialog(main);
        tap(dialog, R.id.id_camera);
        assertShown(dialog, R.id.id_camera_view, R.id.id_rno, R.id.id_send_camera, R.id.id_card, R.id.id_scan);
        // The flash-on button is checked as hidden in camera mode, unlike scan mode, which shows
        // it.
        assertHidden(dialog, R.id.id_hidden_number, R.id.id_send, R.id.id_camera, R.id.id_scan_view, R.id.id_flash_on);
        tap(dialog, R.id.id_send_camera);
        assertEquals("number not recognized, try again", toast());

        HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentById(R.id.fragment_container);
        SparseArray<TextBlock> blocks = new SparseArray<>();
        blocks.put(0, new TextBlock("9876"));
        // Feeds one recognised block to the detector; TextResultProcessor posts the text to the
        // main thread.
        home.cameraSource.detector.feed(blocks);
        // Idling the main looper runs the posted setText; without it the number text stays empty
        // and send would toast instead of dialling.
        shadowOf(Looper.getMainLooper()).idle();
        tap(dialog, R.id.id_send_camera);
        assertDialled(main, "*805*9876#");
    }

    @Test
    public void cardModeBringsBackOnlyTheCardViews() {
        View dialog = rechargeDialog(home());
        tap(dialog, R.id.id_camera);
        tap(dialog, R.id.id_card);
        assertShown(dialog, R.id.id_hidden_number, R.id.id_send, R.id.id_scan, R.id.id_camera);
        // Card mode hides the camera views it replaces, and the coming-soon text stays hidden.
        assertHidden(dialog, R.id.id_card, R.id.id_camera_view, R.id.id_rno, R.id.id_send_camera, R.id.id_soon);
    }

    @Test
    public void cameraSurfaceWithoutCameraAsksForIt() {
        BottomNavigationIcon main = home();
        View dialog = rechargeDialog(main);
        tap(dialog, R.id.id_camera);
        SurfaceView camera = dialog.findViewById(R.id.id_camera_view);
        // The fake surface holder never creates a surface itself, so each registered callback is
        // told directly, which includes CameraSurfaceCallback.
        for (SurfaceHolder.Callback callback : shadowOf(camera).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(camera.getHolder());
        }
        assertRequested(main, Manifest.permission.CAMERA, 1001);
    }

    @Test
    public void aRecogniserThatIsNotReadySaysSo() {
        // With the recogniser not operational, entering camera mode shows a waiting toast.
        TextRecognizer.operational = false;
        BottomNavigationIcon main = home();
        tap(rechargeDialog(main), R.id.id_camera);
        assertEquals("Text Detector is not available yet, please wait a second!", toast());
    }

    @Test
    public void cancelClosesTheRechargeDialog() {
        BottomNavigationIcon main = home();
        tap(rechargeDialog(main), R.id.id_cancel);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void packageCardsOpenTheirScreens() {
        BottomNavigationIcon main = home();
        tap(root(main), R.id.id_card_voicepkg);
        // getNextStartedActivity consumes started intents in order, so each check reads the screen
        // started by the tap just before it.
        assertEquals(Voicepkg.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(root(main), R.id.id_card_datapkg);
        assertEquals(Datapkg.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(root(main), R.id.id_card_smspkg);
        assertEquals(Smspkg.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyShowsComingSoonUntilClosed() {
        BottomNavigationIcon main = home();
        tap(root(main), R.id.id_card_history);
        assertTrue(dialog().isShowing());
        // The close button lives in the history dialog's own view tree, so it is found through
        // that dialog's root.
        tap(root(dialog()), R.id.bt_close);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void registerOpensThePortalOrDials() {
        BottomNavigationIcon main = home();
        tap(root(main), R.id.id_register_on);
        Intent page = shadowOf(main).getNextStartedActivity();
        // The register-on card opens a web page through ACTION_VIEW, while register-off places a
        // phone call.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://portal.example/register/retailer/index", page.getDataString());
        tap(root(main), R.id.id_register_off);
        assertDialled(main, "0900000000");
    }

    @Test
    public void theChosenLanguageShowsOnTheHomeTab() {
        BottomNavigationIcon main = home();
        // Tab position 2 holds the preference screen; with nothing stored, English is marked.
        tap(root(main), 2, R.id.tab_layout);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.id_lng_en)).isChecked());
        tap(root(main), R.id.id_lng_am);
        assertEquals("am", main.getSharedPreferences("setting", 0).getString("my_lng", null));

        // Going back to the Home tab makes HomeFragment apply the stored "am", so the HOME string
        // then resolves to its Amharic text.
        tap(root(main), 0, R.id.tab_layout);
        assertEquals("መነሻ", main.getString(R.string.HOME));
        tap(root(main), 2, R.id.tab_layout);
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.id_lng_am)).isChecked());
    }
}
