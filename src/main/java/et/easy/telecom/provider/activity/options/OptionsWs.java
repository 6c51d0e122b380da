/*
 * Activity that dials USSD strings starting with *922* to change a PIN or to send one of two fixed
 * menu codes with a PIN. The change button validates the two new-PIN fields and opens a PIN
 * dialog; its send button calls dialChangePin, which joins the current, new and confirmed PINs.
 * The other two buttons open the same dialog layout wired to dialUssdCode, which appends only the
 * PIN. The listener classes hold a reference back to this activity and use its package-private
 * fields, so selectedCode, newPinInput and confirmPinInput are shared state bound in onCreate.
 */
package et.easy.telecom.provider.activity.options;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import et.easy.telecom.provider.R;

public class OptionsWs extends AppCompatActivity {

    private Button changeButton;
    private Button setEnglishButton;
    private Button setAmharicButton;

    /**
     * Every dialed string begins with this prefix, followed directly by the menu code.
     */
    private String ussdPrefix = "*922*";
    private String defaultSuffix = "*1";
    /**
     * Holds the last '<new>*<confirm>' pair built by dialChangePin; each call overwrites it.
     */
    private String combinedPin;

    /**
     * Written by the button listeners before they open a dialog; the dialog listeners get the code
     * as a constructor argument instead of reading this field.
     */
    String selectedCode;
    /**
     * Read by ChangePinClickListener for validation and again by dialChangePin, so the text
     * present at send time is what gets dialed.
     */
    EditText newPinInput;
    EditText confirmPinInput;

    /**
     * A new Dialog is created per call; the code argument is stored in ChangePinDialogListener, so
     * the send button dials the value captured here.
     */
    void showPinDialog(final String code){
        Dialog pinDialog = new Dialog(this);
        // Window features must be requested before setContentView, which Android enforces once
        // content is set.
        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinDialog.setContentView(R.layout.dialog_pin);
        pinDialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current attributes first means only width and height differ when they are
        // applied after show().
        layoutParams.copyFrom(pinDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        final EditText pinInput = pinDialog.findViewById(R.id.id_pin);
        View sendPinButton = pinDialog.findViewById(R.id.id_send);
        View cancelPinButton = pinDialog.findViewById(R.id.id_cancel);
        sendPinButton.setOnClickListener(new ChangePinDialogListener(this, pinInput, pinDialog, code));
        cancelPinButton.setOnClickListener(new CancelPinDialogListener(this, pinDialog));
        pinDialog.show();
        pinDialog.getWindow().setAttributes(layoutParams);
    }

    // Dials *922*<code>*<current pin>*<new pin>*<confirmed pin>#
    void dialChangePin(String code, String pin){
        // Both fields are read at dial time, so edits made while the PIN dialog was open are
        // included.
        String newPin = newPinInput.getText().toString();
        String confirmPin = confirmPinInput.getText().toString();
        Intent callIntent;
        // Only both fields empty stops the dial; one empty field leaves an empty segment, e.g. new
        // '5678' and confirm '' give '5678*'.
        if((newPin.isEmpty()) && (confirmPin.isEmpty())){
            Toast.makeText(getApplicationContext(), "Invalid PIN entered", Toast.LENGTH_SHORT).show();
        }
        else {
            combinedPin = newPin + "*" + confirmPin;
            // From API 23 CALL_PHONE is granted at run time and is checked here; older versions
            // hold it from install and skip the check.
            if (Build.VERSION.SDK_INT > 22){
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Without the grant the request is shown and the method returns, so nothing is
                    // dialed by this call.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                    return;
                }
                callIntent = new Intent(Intent.ACTION_CALL);
                // Example: code '6*1', current PIN '1234', new and confirm '5678' give
                // tel:*922*6*1*1234*5678*5678%23; '#' is encoded because a raw '#' would start a
                // URI fragment and be cut from the number.
                callIntent.setData(Uri.parse("tel:" + ussdPrefix + code + "*" + pin + "*" + combinedPin + Uri.encode("#")));
                startActivity(callIntent);
            }
            else {
                callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + ussdPrefix + code + "*" + pin + "*" + combinedPin + Uri.encode("#")));
                startActivity(callIntent);
            }
        }
    }

    /**
     * Same dialog layout and sizing as showPinDialog, but send goes to SetLanguageDialogListener
     * and so to dialUssdCode, which sends only the code and one PIN.
     */
    void showConfirmPinDialog(final String code){
        Dialog pinDialog = new Dialog(this);
        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinDialog.setContentView(R.layout.dialog_pin);
        pinDialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(pinDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        final EditText pinInput = pinDialog.findViewById(R.id.id_pin);
        View sendPinButton = pinDialog.findViewById(R.id.id_send);
        View cancelPinButton = pinDialog.findViewById(R.id.id_cancel);
        sendPinButton.setOnClickListener(new SetLanguageDialogListener(this, pinInput, pinDialog, code));
        cancelPinButton.setOnClickListener(new CancelLanguageDialogListener(this, pinDialog));
        pinDialog.show();
        pinDialog.getWindow().setAttributes(layoutParams);
    }

    // Dials *922*<code>*<pin>#
    final void dialUssdCode(String code, String pin){
        Intent callIntent;
        if (Build.VERSION.SDK_INT > 22){
            // Same gate as dialChangePin: a missing CALL_PHONE grant leads to a request and no
            // call.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                return;
            }
            callIntent = new Intent(Intent.ACTION_CALL);
            // Example: code '6*2*1' and PIN '1234' give tel:*922*6*2*1*1234%23; the PIN is not
            // checked here because SetLanguageDialogListener refuses an empty one first.
            callIntent.setData(Uri.parse("tel:" + ussdPrefix + code + "*" + pin + Uri.encode("#")));
            startActivity(callIntent);
        }
        else {
            callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + ussdPrefix + code + "*" + pin + Uri.encode("#")));
            startActivity(callIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, or they find nothing.
        setContentView(R.layout.activity_options_ws);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        newPinInput = findViewById(R.id.id_new_pin);
        confirmPinInput = findViewById(R.id.id_confirm_pin);
        changeButton = findViewById(R.id.id_change);
        setEnglishButton = findViewById(R.id.id_set_en);
        setAmharicButton = findViewById(R.id.id_set_am);
        changeButton.setOnClickListener(new ChangePinClickListener(this));
        setEnglishButton.setOnClickListener(new SetEnglishClickListener(this));
        setAmharicButton.setOnClickListener(new SetAmharicClickListener(this));
    }
}
