/*
 * Robolectric tests of the Yimulu tab: the role login and log out, the bill enquiry and bill
 * payment dialogs, and help. The login tests check which panels show and what the "phone"
 * preferences hold. Bill flows run one dialog after another, and each step reads the newest
 * dialog, so a step only sees its own dialog when the previous one has closed. Dialling is checked
 * on the tel: intent, with '#' sent as %23.
 */
package app.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import et.easy.telecom.provider.R;
import et.easy.telecom.provider.Screens;
import et.easy.telecom.provider.activity.bottomnavigation.BottomNavigationIcon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 16, 19, 20 and 24: the Yimulu tab's login, bill dialogs and help. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFragmentTest {

    /** On the Yimulu tab, picks a role, types the mobile number and taps Login. */
    private static BottomNavigationIcon loginAs(int roleId, String mobile) {
        // Position 1 is the Yimulu tab; the role radio must be picked before Login so the matching
        // role panel shows.
        BottomNavigationIcon main = Screens.mainScreen(1);
        Screens.tap(Screens.root(main), roleId);
        Screens.type(Screens.root(main), R.id.mobile, mobile);
        Screens.tap(Screens.root(main), R.id.login_button);
        return main;
    }

    /**
     * Only VISIBLE counts, so GONE and INVISIBLE both read as not shown.
     */
    private static boolean shown(BottomNavigationIcon main, int id) {
        return Screens.root(main).findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void retailerLoginShowsRetailerButtonsAndLogOutBringsTheFormBack() {
        BottomNavigationIcon main = Screens.mainScreen(1);
        assertTrue(shown(main, R.id.id_login_form));
        assertFalse(shown(main, R.id.id_pwy_full));

        Screens.tap(Screens.root(main), R.id.id_type_r);
        Screens.type(Screens.root(main), R.id.mobile, "0911223344");
        // A retailer login hides the login form and shows only the retailer panel, not the
        // wholesaler one.
        Screens.tap(Screens.root(main), R.id.login_button);
        assertFalse(shown(main, R.id.id_login_form));
        assertTrue(shown(main, R.id.id_retailor));
        assertFalse(shown(main, R.id.id_whole_seller));

        // Logging out brings the form back and hides the full logged-in panel.
        Screens.tap(Screens.root(main), R.id.id_log_out);
        assertTrue(shown(main, R.id.id_login_form));
        assertFalse(shown(main, R.id.id_pwy_full));
    }

    @Test
    public void wholesalerLogOutForgetsTheMobileNumber() {
        BottomNavigationIcon main = loginAs(R.id.id_type_ws, "0911223344");
        assertTrue(shown(main, R.id.id_whole_seller));
        assertFalse(shown(main, R.id.id_retailor));
        // A successful login stores the mobile number under "mobile" in the "phone" preferences.
        assertEquals("0911223344", RuntimeEnvironment.getApplication().getSharedPreferences("phone", 0).getString("mobile", null));

        Screens.tap(Screens.root(main), R.id.id_log_out_ws);
        assertTrue(shown(main, R.id.id_login_form));
        // The wholesaler log out removes the key rather than writing an empty value.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("phone", 0).contains("mobile"));
    }

    @Test
    public void loginWithoutMobileNumberToastsAndKeepsTheForm() {
        // With an empty mobile number, login only toasts and the logged-in panel stays hidden.
        BottomNavigationIcon main = loginAs(R.id.id_type_r, "");
        assertEquals("Invalid mobile number", Screens.toast());
        assertTrue(shown(main, R.id.id_login_form));
        assertFalse(shown(main, R.id.id_pwy_full));
    }

    @Test
    public void billEnquiryAsksSubscriberThenPinAndDials() {
        Screens.grant(Manifest.permission.CALL_PHONE);
        BottomNavigationIcon main = loginAs(R.id.id_type_r, "0911223344");
        Screens.tap(Screens.root(main), R.id.id_billenq);
        Dialog subscriber = Screens.dialog();
        Screens.type(Screens.root(subscriber), R.id.id_subno, "0911");
        Screens.tap(Screens.root(subscriber), R.id.id_send);
        // Sending the subscriber number closes its dialog, so the next dialog() call returns the
        // PIN dialog.
        assertFalse(subscriber.isShowing());

        Dialog pin = Screens.dialog();
        Screens.type(Screens.root(pin), R.id.id_pin, "1234");
        Screens.tap(Screens.root(pin), R.id.id_send);
        // Subscriber "0911" and PIN "1234" give *922*3*0911*1234#, and the PIN dialog then closes.
        Screens.assertDialled(main, "*922*3*0911*1234#");
        assertFalse(pin.isShowing());
    }

    @Test
    public void billEnquiryWithoutSubscriberToastsAndKeepsTheDialog() {
        BottomNavigationIcon main = loginAs(R.id.id_type_r, "0911223344");
        Screens.tap(Screens.root(main), R.id.id_billenq);
        Dialog subscriber = Screens.dialog();
        Screens.tap(Screens.root(subscriber), R.id.id_send);
        assertEquals("Invalid Subscriber number", Screens.toast());
        assertTrue(subscriber.isShowing());
        // The same dialog is still the newest one, so an empty subscriber number opens no PIN
        // dialog.
        assertSame(subscriber, Screens.dialog());
    }

    @Test
    public void billEnquiryPinSendWithoutCallPhoneOnlyRequestsIt() {
        BottomNavigationIcon main = loginAs(R.id.id_type_r, "0911223344");
        Screens.tap(Screens.root(main), R.id.id_billenq);
        Screens.type(Screens.root(Screens.dialog()), R.id.id_subno, "0911");
        // Each step reads dialog() again, since sending the subscriber number replaces the newest
        // dialog with the PIN dialog.
        Screens.tap(Screens.root(Screens.dialog()), R.id.id_send);
        Screens.type(Screens.root(Screens.dialog()), R.id.id_pin, "1234");
        Screens.tap(Screens.root(Screens.dialog()), R.id.id_send);
        // CALL_PHONE is never granted here, so sending the PIN only requests it with code 101 and
        // dials nothing.
        Screens.assertRequested(main, Manifest.permission.CALL_PHONE, 101);
    }

    @Test
    public void billPaymentAsksSubscriberAndAmountThenPinAndDials() {
        Screens.grant(Manifest.permission.CALL_PHONE);
        BottomNavigationIcon main = loginAs(R.id.id_type_r, "0911223344");
        Screens.tap(Screens.root(main), R.id.id_billpay);
        Dialog bill = Screens.dialog();
        Screens.type(Screens.root(bill), R.id.id_subno, "0911");
        Screens.type(Screens.root(bill), R.id.id_amount, "50");
        Screens.tap(Screens.root(bill), R.id.id_pay);
        // Tapping pay with both fields filled closes the bill dialog and opens the PIN dialog.
        assertFalse(bill.isShowing());

        Screens.type(Screens.root(Screens.dialog()), R.id.id_pin, "1234");
        Screens.tap(Screens.root(Screens.dialog()), R.id.id_send);
        // Subscriber "0911", amount "50" and PIN "1234" give *922*4*0911*50*1234*1#, the fixed 1
        // coming last.
        Screens.assertDialled(main, "*922*4*0911*50*1234*1#");
    }

    @Test
    public void billPaymentWithoutPinToastsAndDialsNothing() {
        Screens.grant(Manifest.permission.CALL_PHONE);
        BottomNavigationIcon main = loginAs(R.id.id_type_r, "0911223344");
        Screens.tap(Screens.root(main), R.id.id_billpay);
        Screens.type(Screens.root(Screens.dialog()), R.id.id_subno, "0911");
        Screens.type(Screens.root(Screens.dialog()), R.id.id_amount, "50");
        Screens.tap(Screens.root(Screens.dialog()), R.id.id_pay);

        Dialog pin = Screens.dialog();
        // Sending with an empty PIN toasts, keeps the PIN dialog open and starts nothing.
        Screens.tap(Screens.root(pin), R.id.id_send);
        assertEquals("PIN not entered", Screens.toast());
        assertTrue(pin.isShowing());
        Screens.assertNothingStarted(main);
    }

    @Test
    public void helpDialsEachRolesNumber() {
        Screens.grant(Manifest.permission.CALL_PHONE);
        BottomNavigationIcon main = loginAs(R.id.id_type_r, "0911223344");
        Screens.tap(Screens.root(main), R.id.id_help);
        // The retailer help button dials its own number.
        Screens.assertDialled(main, "0900000000");

        Screens.tap(Screens.root(main), R.id.id_log_out);
        // The second role is reached by logging out and picking the wholesaler role on the same
        // screen, and its help button dials a different number.
        Screens.tap(Screens.root(main), R.id.id_type_ws);
        Screens.tap(Screens.root(main), R.id.login_button);
        Screens.tap(Screens.root(main), R.id.id_help_ws);
        Screens.assertDialled(main, "894");
    }
}
