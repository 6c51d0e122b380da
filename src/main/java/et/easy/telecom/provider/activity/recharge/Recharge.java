/*
 * Activity that sends a recharge by dialing a USSD string built from a subscriber number, an
 * amount and a PIN. Preset buttons fill the amount field through the SetAmount listeners; the sell
 * button checks both fields and opens a PIN dialog with the type '2*'. The dialog's send listener
 * calls dialRecharge, which reads the subscriber and amount fields again at that moment, so edits
 * made while the dialog was up are used. Listeners reach subscriberNumber, amountInput and
 * rechargeType directly as package-private fields.
 */
package et.easy.telecom.provider.activity.recharge;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import et.easy.telecom.provider.R;

public class Recharge extends AppCompatActivity {

    private Button amount5Button;
    private Button amount10Button;
    private Button amount15Button;
    private Button amount25Button;
    private Button amount50Button;
    private Button amount100Button;
    private Button amount200Button;
    private Button amount500Button;
    private Button amount1000Button;
    private Button sellButton;

    /**
     * Prefix and suffix wrap every dialed string: *922* first, *1 just before the encoded '#'.
     */
    private String codePrefix = "*922*";
    private String codeSuffix = "*1";

    /**
     * Set by RechargeSellListener before the dialog opens; the dialog receives it as its code
     * argument.
     */
    String rechargeType;
    /**
     * Shared with the listeners and bound in onCreate, so no listener may run before that.
     */
    EditText subscriberNumber;
    EditText amountInput;

    /**
     * Creates a new dialog per call; send goes to RechargePinDialogListener with the given code,
     * cancel only dismisses.
     */
    void showPinDialog(final String code){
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
        sendPinButton.setOnClickListener(new RechargePinDialogListener(this, pinInput, pinDialog, code));
        cancelPinButton.setOnClickListener(new RechargeCancelDialogListener(this, pinDialog));
        pinDialog.show();
        // Width and height are set after show() so the dialog spans the screen width with height
        // fitted to its content.
        pinDialog.getWindow().setAttributes(layoutParams);
    }

    // Dials *922*<code><subscriber>*<amount>*<pin>*1#
    void dialRecharge(String code, String pin){
        Intent callIntent;
        // An empty subscriber or amount marks the field and returns before anything is dialed.
        if (TextUtils.isEmpty(subscriberNumber.getText().toString())) {
            subscriberNumber.setError("Phone is required!");
            return;
        }
        if (TextUtils.isEmpty(amountInput.getText().toString())) {
            amountInput.setError("Amount is required!");
            return;
        }
        // The runtime CALL_PHONE check applies from API 23; below that the permission comes with
        // install and the call is placed directly.
        if (Build.VERSION.SDK_INT > 22){
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // A missing grant triggers the request and a return, so this click places no call.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                return;
            }
            callIntent = new Intent(Intent.ACTION_CALL);
            // No separator follows the code, so it carries its own trailing '*'. Example: code
            // '2*', subscriber '12345', amount '10', PIN '1234' give
            // tel:*922*2*12345*10*1234*1%23, with '#' encoded so it is not read as a URI fragment.
            callIntent.setData(Uri.parse("tel:" + codePrefix + code + subscriberNumber.getText().toString() + "*" + amountInput.getText().toString() + "*" + pin + codeSuffix + Uri.encode("#")));
            startActivity(callIntent);
        }
        else {
            callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + codePrefix + code + subscriberNumber.getText().toString() + "*" + amountInput.getText().toString() + "*" + pin + codeSuffix + Uri.encode("#")));
            startActivity(callIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content view first, so the lookups below can resolve.
        setContentView(R.layout.activity_recharge);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        amount5Button = findViewById(R.id.id_5);
        amount10Button = findViewById(R.id.id_10);
        amount15Button = findViewById(R.id.id_15);
        amount25Button = findViewById(R.id.id_25);
        amount50Button = findViewById(R.id.id_50);
        amount100Button = findViewById(R.id.id_100);
        amount200Button = findViewById(R.id.id_200);
        amount500Button = findViewById(R.id.id_500);
        amount1000Button = findViewById(R.id.id_1000);
        sellButton = findViewById(R.id.id_sell);
        subscriberNumber = findViewById(R.id.id_subno);
        amountInput = findViewById(R.id.id_amount);
        // Each preset listener writes a fixed amount into amountInput, replacing whatever was
        // typed.
        amount5Button.setOnClickListener(new SetAmount5Listener(this));
        amount10Button.setOnClickListener(new SetAmount10Listener(this));
        amount15Button.setOnClickListener(new SetAmount15Listener(this));
        amount25Button.setOnClickListener(new SetAmount25Listener(this));
        amount50Button.setOnClickListener(new SetAmount50Listener(this));
        amount100Button.setOnClickListener(new SetAmount100Listener(this));
        amount200Button.setOnClickListener(new SetAmount200Listener(this));
        amount500Button.setOnClickListener(new SetAmount500Listener(this));
        amount1000Button.setOnClickListener(new SetAmount1000Listener(this));
        sellButton.setOnClickListener(new RechargeSellListener(this));
    }
}
