/*
 * Checks the selling screens reached from the Yimulu tab: recharge, transfer, both report screens
 * and options. Each test logs in through open with a role button and a mobile number, taps a
 * button that login has shown, then works the opened screen. Most actions open a PIN dialog, and
 * the test checks the USSD string dialled, where the typed numbers and the PIN appear in the order
 * entered. Empty fields are checked to toast or set a field error instead of dialling.
 */
package et.easy.telecom.provider.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;

import et.easy.telecom.provider.R;
import et.easy.telecom.provider.Screens;
import et.easy.telecom.provider.activity.bottomnavigation.BottomNavigationIcon;
import et.easy.telecom.provider.activity.options.OptionsWs;
import et.easy.telecom.provider.activity.recharge.Recharge;
import et.easy.telecom.provider.activity.recharge.Transfer;
import et.easy.telecom.provider.activity.reports.Reports;
import et.easy.telecom.provider.activity.reports.ReportsWs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 17, 18, 21, 22 and 23: the screens opened from the Yimulu tab's buttons. */
@RunWith(RobolectricTestRunner.class)
public class SellingScreensTest {

    /** With CALL_PHONE granted, logs in on the Yimulu tab as a role and opens a screen by its button. */
    private static <T extends Activity> T open(int roleId, int buttonId, Class<T> screen) {
        // Granting CALL_PHONE first lets each send dial rather than ask for the permission.
        Screens.grant(Manifest.permission.CALL_PHONE);
        BottomNavigationIcon main = Screens.mainScreen(1);
        Screens.tap(Screens.root(main), roleId);
        Screens.type(Screens.root(main), R.id.mobile, "0911223344");
        Screens.tap(Screens.root(main), R.id.login_button);
        // Checking that login made the button visible makes a failed login fail here rather than
        // at the tap.
        assertTrue(Screens.root(main).findViewById(buttonId).isShown());
        Screens.tap(Screens.root(main), buttonId);
        return Screens.follow(main, screen);
    }

    /** Types a PIN into the open PIN dialog and taps Send; returns that dialog. */
    private static Dialog sendPin(String pin) {
        Dialog dialog = Screens.dialog();
        Screens.type(Screens.root(dialog), R.id.id_pin, pin);
        Screens.tap(Screens.root(dialog), R.id.id_send);
        return dialog;
    }

    @Test
    public void rechargePresetAmountThenSellAsksPinAndDials() {
        // The retailer role, id_type_r, opens Recharge, Reports and options; transfer and
        // wholesaler reports use id_type_ws.
        Recharge recharge = open(R.id.id_type_r, R.id.id_recharge, Recharge.class);
        Screens.tap(Screens.root(recharge), R.id.id_50);
        assertEquals("50", Screens.text(Screens.root(recharge), R.id.id_amount));
        Screens.type(Screens.root(recharge), R.id.id_subno, "0911");
        Screens.tap(Screens.root(recharge), R.id.id_sell);
        sendPin("1234");
        // Subscriber 0911, amount 50 and PIN 1234 sit in that order between *922*2* and *1#.
        Screens.assertDialled(recharge, "*922*2*0911*50*1234*1#");
    }

    @Test
    public void rechargeSellWithEmptyFieldsToastsInvalidInput() {
        Recharge recharge = open(R.id.id_type_r, R.id.id_recharge, Recharge.class);
        Screens.tap(Screens.root(recharge), R.id.id_sell);
        assertEquals("Invalid input", Screens.toast());
        // Sell checks the fields before any PIN dialog opens, so none is open.
        assertNull(Screens.dialog());
    }

    @Test
    public void rechargeWithEmptyPinOrClearedSubscriberDialsNothing() {
        Recharge recharge = open(R.id.id_type_r, R.id.id_recharge, Recharge.class);
        Screens.type(Screens.root(recharge), R.id.id_subno, "0911");
        Screens.type(Screens.root(recharge), R.id.id_amount, "50");
        Screens.tap(Screens.root(recharge), R.id.id_sell);
        Dialog pin = sendPin("");
        // An empty PIN is refused with a toast while the dialog stays open for another try.
        assertEquals("PIN not entered", Screens.toast());
        assertTrue(pin.isShowing());
        Screens.assertNothingStarted(recharge);

        // Clearing the subscriber after the dialog opened shows the number is checked again on
        // Send, not only on Sell; the error lands on the subscriber field and nothing dials.
        Screens.type(Screens.root(recharge), R.id.id_subno, "");
        sendPin("1234");
        assertEquals("Phone is required!", ((android.widget.EditText) recharge.findViewById(R.id.id_subno)).getError().toString());
        Screens.assertNothingStarted(recharge);
    }

    @Test
    public void transferPresetAmountThenSellAsksPinAndDials() {
        Transfer transfer = open(R.id.id_type_ws, R.id.id_transfer, Transfer.class);
        Screens.tap(Screens.root(transfer), R.id.id_1000);
        assertEquals("1000", Screens.text(Screens.root(transfer), R.id.id_amount));
        Screens.type(Screens.root(transfer), R.id.id_agno, "0922");
        Screens.tap(Screens.root(transfer), R.id.id_sell);
        sendPin("1234");
        // Agent 0922, amount 1000 and PIN 1234 follow *922*1*, where recharge used *922*2*.
        Screens.assertDialled(transfer, "*922*1*0922*1000*1234*1#");
    }

    @Test
    public void retailerReportsDialWithAndWithoutSuffix() {
        Reports reports = open(R.id.id_type_r, R.id.id_report, Reports.class);
        Screens.tap(Screens.root(reports), R.id.id_lt);
        sendPin("1234");
        Screens.assertDialled(reports, "*922*5*1*1234*1#");
        Screens.tap(Screens.root(reports), R.id.id_l3t);
        sendPin("1234");
        // The first report ends in *1# after the PIN, this one in # alone, so the suffix depends
        // on the report.
        Screens.assertDialled(reports, "*922*5*4*1234#");
    }

    @Test
    public void wholesalerReportsAskAgentForBalanceAndDial() {
        ReportsWs reports = open(R.id.id_type_ws, R.id.id_report_ws, ReportsWs.class);
        Screens.tap(Screens.root(reports), R.id.id_ab);
        // The balance report first asks for an agent number in the same dialog, typed before the
        // PIN is sent; the agent then comes before the PIN in the code.
        Screens.type(Screens.root(Screens.dialog()), R.id.id_agno, "0922");
        sendPin("1234");
        Screens.assertDialled(reports, "*922*5*3*0922*1234#");
        Screens.tap(Screens.root(reports), R.id.id_dr);
        sendPin("1234");
        Screens.assertDialled(reports, "*922*5*5*1234#");
    }

    @Test
    public void optionsChangePinAndSetServiceLanguage() {
        OptionsWs options = open(R.id.id_type_r, R.id.id_option, OptionsWs.class);
        Screens.type(Screens.root(options), R.id.id_new_pin, "5678");
        Screens.type(Screens.root(options), R.id.id_confirm_pin, "5678");
        Screens.tap(Screens.root(options), R.id.id_change);
        sendPin("1234");
        // The old PIN 1234 comes before the new PIN and its confirmation, each 5678.
        Screens.assertDialled(options, "*922*6*1*1234*5678*5678#");
        Screens.tap(Screens.root(options), R.id.id_set_am);
        sendPin("1234");
        // The two language buttons differ only in the digit after *922*6*2*: 2 for id_set_am, 1
        // for id_set_en.
        Screens.assertDialled(options, "*922*6*2*2*1234#");
        Screens.tap(Screens.root(options), R.id.id_set_en);
        sendPin("1234");
        Screens.assertDialled(options, "*922*6*2*1*1234#");
    }
}
