/*
 * A home-screen fragment that shows either a login form or a role-specific button panel, chosen
 * from flags in the "users" SharedPreferences file, and routes button clicks through the switch in
 * onClick. Buttons open other activities, dial fixed numbers or USSD codes with ACTION_CALL, open
 * a web page in a Custom Tab, or show dialogs. Small listener classes handle the dialog buttons
 * and hold a reference back to this fragment. The bill flows share state: each dialog stores its
 * service code in serviceCode, the pay listener reads it, and the PIN listener calls dialUssdFull
 * to place the call. Logging in and out rewrites the flags and then calls updateLoginVisibility to
 * switch panels.
 */
package app.home.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import et.easy.telecom.provider.R;
import et.easy.telecom.provider.activity.options.OptionsWs;
import et.easy.telecom.provider.activity.recharge.Recharge;
import et.easy.telecom.provider.activity.recharge.Transfer;
import et.easy.telecom.provider.activity.reports.Reports;
import et.easy.telecom.provider.activity.reports.ReportsWs;

public class PaymentFragment extends Fragment implements View.OnClickListener {

    /**
     * Layout inflated in onCreateView. updateLoginVisibility, bindViews and the login case all
     * look views up in it, so none of them may run before inflation.
     */
    private View rootView;
    private FloatingActionButton rechargeButton;
    private FloatingActionButton billEnquiryButton;
    private FloatingActionButton billPaymentButton;
    private FloatingActionButton optionButton;
    private FloatingActionButton helpButton;
    private FloatingActionButton logOutButton;
    private FloatingActionButton reportButton;
    private FloatingActionButton transferButton;
    private FloatingActionButton optionWsButton;
    private FloatingActionButton helpWsButton;
    private FloatingActionButton logOutWsButton;
    private FloatingActionButton reportWsButton;
    private Button registerOnButton;
    private Button registerOffButton;
    /**
     * Holds the "users" file, which stores the login, retailer and wholeSeller flags. It is
     * fetched again before each use rather than cached once.
     */
    private SharedPreferences prefs;
    /**
     * Holds the "phone" file, where the login case stores the entered number under "mobile".
     */
    private SharedPreferences preferences;
    /**
     * ussdPrefix starts every dialed USSD code, while ussdSuffix is added only by dialUssdFull,
     * after the PIN.
     */
    private String ussdPrefix = "*922*";
    private String ussdSuffix = "*1";
    /**
     * Package-private so the dialog listeners can read it. The enquiry dialog sets it to "3*" and
     * the payment dialog to "4*", so the last opened dialog decides its value.
     */
    String serviceCode;

    /**
     * Builds the PIN dialog from two parts. showBillPaymentPinDialog uses the same layout but also
     * carries an amount.
     */
    void showPinDialog(final String firstPart, final String secondPart) {
        final Dialog dialog = new Dialog(getActivity());
        // Drops the title bar so the dialog shows only the dialog_pin layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pin);
        dialog.setCancelable(true);
        // params is a copy of the window attributes, set to full width and content height. The
        // window changes only when setAttributes runs after show().
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        final EditText editText = dialog.findViewById(R.id.id_pin);
        View send = dialog.findViewById(R.id.id_send);
        // The send listener receives the PIN field and both parts, so it can read the entered PIN
        // at click time rather than now.
        send.setOnClickListener(new PinSendListener(this, editText, dialog, firstPart, secondPart));
        View cancel = dialog.findViewById(R.id.id_cancel);
        cancel.setOnClickListener(new PinCancelListener(this, dialog));
        dialog.show();
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Builds tel:<ussdPrefix><firstPart><secondPart>*<amount>#. For example, firstPart "3*",
     * secondPart "12345" and amount "50" give tel:*922*3*12345*50%23.
     */
    void dialUssd(final String firstPart, final String secondPart, final String amount) {
        // Runtime permission checks apply from API 23. At 22 and below, CALL_PHONE is granted at
        // install, so the call is placed directly.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Without the permission, only the request is made, with request code 101, and
                // this method places no call on this path.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // Uri.encode turns "#" into "%23". A raw "#" would be parsed as the start of a URI
                // fragment and drop the end of the code.
                callIntent.setData(Uri.parse("tel:" + ussdPrefix + firstPart + secondPart + "*" + amount + Uri.encode("#")));
                startActivity(callIntent);
            }
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + ussdPrefix + firstPart + secondPart + "*" + amount + Uri.encode("#")));
            startActivity(callIntent);
        }
    }

    /**
     * Same permission pattern as dialUssd, but it appends the PIN and ussdSuffix. For example,
     * firstPart "4*", secondPart "12345", amount "50" and PIN "1111" give
     * tel:*922*4*12345*50*1111*1%23.
     */
    void dialUssdFull(final String firstPart, final String secondPart, final String amount, final String pinNumber) {
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + ussdPrefix + firstPart + secondPart + "*" + amount + "*" + pinNumber + ussdSuffix + Uri.encode("#")));
                startActivity(callIntent);
            }
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + ussdPrefix + firstPart + secondPart + "*" + amount + "*" + pinNumber + ussdSuffix + Uri.encode("#")));
            startActivity(callIntent);
        }
    }

    /**
     * The keys are tested in the order login, wholeSeller, retailer, so "login" wins when several
     * are present. When none is present, nothing is changed and the views keep their layout or
     * earlier visibility.
     */
    private void updateLoginVisibility() {
        prefs = getActivity().getSharedPreferences("users", Context.MODE_PRIVATE);
        if (prefs.contains("login")) {
            rootView.findViewById(R.id.id_login_form).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.id_pwy_full).setVisibility(View.GONE);
            Button buttonLogin = rootView.findViewById(R.id.login_button);
            // The login button gets its listener only here, not in bindViews, so it is wired each
            // time the form is shown.
            buttonLogin.setOnClickListener(this);
        } else if (prefs.contains("wholeSeller")) {
            rootView.findViewById(R.id.id_login_form).setVisibility(View.GONE);
            rootView.findViewById(R.id.id_pwy_full).setVisibility(View.VISIBLE);
            // Inside the full panel, only one of the retailer and wholesaler button groups is
            // visible at a time.
            rootView.findViewById(R.id.id_retailor).setVisibility(View.GONE);
            rootView.findViewById(R.id.id_whole_seller).setVisibility(View.VISIBLE);
        } else if (prefs.contains("retailer")) {
            rootView.findViewById(R.id.id_login_form).setVisibility(View.GONE);
            rootView.findViewById(R.id.id_pwy_full).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.id_retailor).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.id_whole_seller).setVisibility(View.GONE);
        }
    }

    /**
     * Called by BillPaymentConfirmListener with serviceCode, the subscriber number and the amount.
     * The send button goes to PinConfirmListener, which appends the PIN through dialUssdFull.
     */
    void showBillPaymentPinDialog(final String firstPart, final String secondPart, final String amount) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pin);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        final EditText editText = dialog.findViewById(R.id.id_pin);
        View send = dialog.findViewById(R.id.id_send);
        // The amount travels as the listener's third part, so it lands between the subscriber
        // number and the PIN in the dialed code.
        send.setOnClickListener(new PinConfirmListener(this, editText, dialog, firstPart, secondPart, amount));
        View cancel = dialog.findViewById(R.id.id_cancel);
        cancel.setOnClickListener(new BillPaymentPinCancelListener(this, dialog));
        dialog.show();
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Views set to GONE are still in the view tree, so the buttons of both role groups are bound
     * at once, and visibility alone decides which ones can be pressed. All of them route to this
     * fragment's onClick.
     */
    private void bindViews() {
        rechargeButton = rootView.findViewById(R.id.id_recharge);
        billEnquiryButton = rootView.findViewById(R.id.id_billenq);
        billPaymentButton = rootView.findViewById(R.id.id_billpay);
        reportButton = rootView.findViewById(R.id.id_report);
        optionButton = rootView.findViewById(R.id.id_option);
        helpButton = rootView.findViewById(R.id.id_help);
        logOutButton = rootView.findViewById(R.id.id_log_out);
        registerOffButton = rootView.findViewById(R.id.id_register_off);
        registerOnButton = rootView.findViewById(R.id.id_register_on);
        optionWsButton = rootView.findViewById(R.id.id_option_ws);
        helpWsButton = rootView.findViewById(R.id.id_help_ws);
        logOutWsButton = rootView.findViewById(R.id.id_log_out_ws);
        reportWsButton = rootView.findViewById(R.id.id_report_ws);
        transferButton = rootView.findViewById(R.id.id_transfer);
        rechargeButton.setOnClickListener(this);
        billEnquiryButton.setOnClickListener(this);
        billPaymentButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        logOutButton.setOnClickListener(this);
        transferButton.setOnClickListener(this);
        reportWsButton.setOnClickListener(this);
        optionWsButton.setOnClickListener(this);
        helpWsButton.setOnClickListener(this);
        logOutWsButton.setOnClickListener(this);
        registerOffButton.setOnClickListener(this);
        registerOnButton.setOnClickListener(this);
    }

    private void showBillEnquiryDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_bill_enquiry);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        final EditText editText = dialog.findViewById(R.id.id_subno);
        // Set before the listeners are wired, so anything that reads serviceCode after this dialog
        // opens sees the enquiry code.
        serviceCode = "3*";
        Button send = dialog.findViewById(R.id.id_send);
        // The send listener gets the subscriber field and the dialog, and reads the number only
        // when clicked.
        send.setOnClickListener(new SubscriberSendListener(this, editText, dialog));
        Button cancel = dialog.findViewById(R.id.id_cancel);
        cancel.setOnClickListener(new SubscriberCancelListener(this, dialog));
        dialog.show();
        dialog.getWindow().setAttributes(params);
    }

    private void showBillPaymentDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_bill_payment);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        final EditText editText = dialog.findViewById(R.id.id_subno);
        final EditText amount = dialog.findViewById(R.id.id_amount);
        // Shared field state: BillPaymentConfirmListener reads this value when pay is pressed and
        // passes it on as the first part of the USSD code.
        serviceCode = "4*";
        Button send = dialog.findViewById(R.id.id_pay);
        // The number and amount fields are both handed over, so validation happens in the listener
        // at click time.
        send.setOnClickListener(new BillPaymentConfirmListener(this, editText, amount, dialog));
        Button cancel = dialog.findViewById(R.id.id_cancel);
        cancel.setOnClickListener(new BillPaymentCancelListener(this, dialog));
        dialog.show();
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_pay_wth_yimulu, container, false);
        // Runs before bindViews. Both need rootView, which is why inflation comes first.
        updateLoginVisibility();
        bindViews();
        return rootView;
    }

    /**
     * Opens the given address in a Custom Tab, with the app colour on its toolbar and the default
     * share menu item. The string is parsed as given.
     */
    void openUrl(String str) {
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        intentBuilder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.appColor));
        intentBuilder.addDefaultShareMenuItem();
        intentBuilder.build().launchUrl(getActivity(), Uri.parse(str));
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Dispatches on the clicked view's id. Ids not listed fall to default and do nothing.
        switch (view.getId()) {
            case R.id.id_recharge:
                intent = new Intent(getContext(), Recharge.class);
                startActivity(intent);
                break;
            case R.id.id_billenq:
                showBillEnquiryDialog();
                break;
            case R.id.id_billpay:
                showBillPaymentDialog();
                break;
            case R.id.id_report:
                intent = new Intent(getContext(), Reports.class);
                startActivity(intent);
                break;
            case R.id.id_report_ws:
                intent = new Intent(getContext(), ReportsWs.class);
                startActivity(intent);
                break;
            case R.id.id_option:
                intent = new Intent(getContext(), OptionsWs.class);
                startActivity(intent);
                break;
            case R.id.id_option_ws:
                intent = new Intent(getContext(), OptionsWs.class);
                startActivity(intent);
                break;
            case R.id.id_help:
                // Same permission pattern as dialUssd, but it dials a fixed number instead of a
                // USSD code.
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
                    } else {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:0900000000"));
                        startActivity(callIntent);
                    }
                } else {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:0900000000"));
                    startActivity(callIntent);
                }
                break;
            case R.id.id_help_ws:
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
                    } else {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        // Uri.encode leaves digits unchanged, so the resulting URI is tel:894.
                        callIntent.setData(Uri.parse("tel:" + Uri.encode("894")));
                        startActivity(callIntent);
                    }
                } else {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + Uri.encode("894")));
                    startActivity(callIntent);
                }
                break;
            case R.id.id_log_out:
                prefs = getActivity().getSharedPreferences("users", Context.MODE_PRIVATE);
                // commit applies each change before returning, so updateLoginVisibility below sees
                // the new keys.
                prefs.edit().remove("retailer").commit();
                // Setting "login", which updateLoginVisibility tests first, brings back the login
                // form. The retailer log-out keeps the saved mobile number.
                prefs.edit().putString("login", "true").commit();
                updateLoginVisibility();
                break;
            case R.id.id_log_out_ws:
                prefs = getActivity().getSharedPreferences("users", Context.MODE_PRIVATE);
                // Like the retailer log-out, but it also removes the saved mobile number from the
                // "phone" file.
                prefs.edit().remove("wholeSeller").commit();
                prefs.edit().putString("login", "true").commit();
                preferences = getActivity().getSharedPreferences("phone", Context.MODE_PRIVATE);
                preferences.edit().remove("mobile").commit();
                updateLoginVisibility();
                break;
            case R.id.id_transfer:
                intent = new Intent(getContext(), Transfer.class);
                startActivity(intent);
                break;
            case R.id.id_register_off:
                // Same permission pattern as the help case, dialing a fixed number.
                if (Build.VERSION.SDK_INT > 22) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
                    } else {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:0900000000"));
                        startActivity(callIntent);
                    }
                } else {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:0900000000"));
                    startActivity(callIntent);
                }
                break;
            case R.id.id_register_on:
                // Opens the registration page in a Custom Tab through openUrl.
                openUrl("https://portal.example/register/retailer/index");
                break;
            // The role radios decide which key replaces "login". If neither is checked, or the
            // number is empty, "login" stays and the login form with it.
            case R.id.login_button:
                EditText mobileInput = rootView.findViewById(R.id.mobile);
                RadioButton radioButtonRetailor = rootView.findViewById(R.id.id_type_r);
                RadioButton radioButtonWholeSeller = rootView.findViewById(R.id.id_type_ws);
                // Only emptiness is checked, so any non-empty text is accepted and saved as the
                // mobile number.
                boolean hasMobile = !mobileInput.getText().toString().isEmpty();
                // The retailer radio is tested first, so it would win if both reported checked.
                if (hasMobile && radioButtonRetailor.isChecked()) {
                    prefs = getActivity().getSharedPreferences("users", Context.MODE_PRIVATE);
                    prefs.edit().remove("login").commit();
                    prefs.edit().putString("retailer", "retailer").commit();
                } else if (hasMobile && radioButtonWholeSeller.isChecked()) {
                    prefs = getActivity().getSharedPreferences("users", Context.MODE_PRIVATE);
                    prefs.edit().remove("login").commit();
                    prefs.edit().putString("wholeSeller", "wholeSeller").commit();
                }
                // The number is saved whenever it is non-empty, even when no role was chosen.
                if (hasMobile) {
                    preferences = getActivity().getSharedPreferences("phone", Context.MODE_PRIVATE);
                    preferences.edit().putString("mobile", mobileInput.getText().toString()).commit();
                    updateLoginVisibility();
                } else {
                    // With an empty number nothing is written and the panels are left as they are.
                    Toast.makeText(getActivity(), "Invalid mobile number", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
