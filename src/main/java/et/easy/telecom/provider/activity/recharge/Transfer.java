/*
 * Activity that sends a transfer by dialing a USSD string from an agent number, an amount and a
 * PIN. Preset buttons write fixed amounts into amountInput; the sell button validates both fields
 * and opens a PIN dialog, passing the type '1*' with the agent number and amount as read at that
 * moment. Those three values are kept in TransferPinDialogListener, so dialTransfer uses them
 * rather than rereading the fields, and edits made while the dialog is open have no effect.
 */
package et.easy.telecom.provider.activity.recharge;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import et.easy.telecom.provider.R;

public class Transfer extends AppCompatActivity {

    private Button amount500Button;
    private Button amount1000Button;
    private Button amount1500Button;
    private Button amount2000Button;
    private Button amount2500Button;
    private Button amount3000Button;
    private Button amount3500Button;
    private Button amount5000Button;
    private Button amount10000Button;
    private Button sellButton;

    /**
     * Every dialed string starts with *922* and ends with *1 before the encoded '#'.
     */
    private String codePrefix = "*922*";
    private String codeSuffix = "*1";

    /**
     * Set by TransferSellListener to '1*' just before it opens the dialog.
     */
    String transferType;
    /**
     * Package-private so the listeners can read and fill them; bound in onCreate.
     */
    EditText agentNumber;
    EditText amountInput;

    /**
     * Each call builds a new dialog; type, phone and amount are handed to
     * TransferPinDialogListener, which keeps them until send is pressed.
     */
    void showPinDialog(final String type, final String phone, final String amount){
        Dialog pinDialog = new Dialog(this);
        pinDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinDialog.setContentView(R.layout.dialog_pin);
        pinDialog.setCancelable(true);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starting from the window's own attributes means only the size is changed.
        layoutParams.copyFrom(pinDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        final EditText pinInput = pinDialog.findViewById(R.id.id_pin);
        View sendPinButton = pinDialog.findViewById(R.id.id_send);
        View cancelPinButton = pinDialog.findViewById(R.id.id_cancel);
        sendPinButton.setOnClickListener(new TransferPinDialogListener(this, pinInput, pinDialog, type, phone, amount));
        cancelPinButton.setOnClickListener(new TransferCancelDialogListener(this, pinDialog));
        pinDialog.show();
        // Set after show() so the match-parent width and content-fitted height apply.
        pinDialog.getWindow().setAttributes(layoutParams);
    }

    // Dials *922*<type><agent>*<amount>*<pin>*1#
    void dialTransfer(String type, String phone, String amount, String pin){
        Intent callIntent;
        // From API 23 CALL_PHONE is a runtime permission and is checked here; earlier versions go
        // straight to the call.
        if (Build.VERSION.SDK_INT > 22){
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // With no grant the method requests it and returns, so this click places no call.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 101);
                return;
            }
            callIntent = new Intent(Intent.ACTION_CALL);
            // The type goes straight before the phone with no separator. Example: type '1*', agent
            // '54321', amount '500', PIN '1234' give tel:*922*1*54321*500*1234*1%23; '#' is
            // percent-encoded so the URI keeps it in the number.
            callIntent.setData(Uri.parse("tel:" + codePrefix + type + phone + "*" + amount + "*" + pin + codeSuffix + Uri.encode("#")));
            startActivity(callIntent);
        }
        else {
            callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + codePrefix + type + phone + "*" + amount + "*" + pin + codeSuffix + Uri.encode("#")));
            startActivity(callIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout set first so the lookups below find their views.
        setContentView(R.layout.activity_transfer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        amount500Button = findViewById(R.id.id_500);
        amount1000Button = findViewById(R.id.id_1000);
        amount1500Button = findViewById(R.id.id_1500);
        amount2000Button = findViewById(R.id.id_2000);
        amount2500Button = findViewById(R.id.id_2500);
        amount3000Button = findViewById(R.id.id_3000);
        amount3500Button = findViewById(R.id.id_3500);
        amount5000Button = findViewById(R.id.id_5000);
        amount10000Button = findViewById(R.id.id_10000);
        sellButton = findViewById(R.id.id_sell);
        agentNumber = findViewById(R.id.id_agno);
        amountInput = findViewById(R.id.id_amount);
        // Listeners get this activity so they can write amountInput or read both input fields.
        amount500Button.setOnClickListener(new SetTransferAmount500Listener(this));
        amount1000Button.setOnClickListener(new SetTransferAmount1000Listener(this));
        amount1500Button.setOnClickListener(new SetTransferAmount1500Listener(this));
        amount2000Button.setOnClickListener(new SetTransferAmount2000Listener(this));
        amount2500Button.setOnClickListener(new SetTransferAmount2500Listener(this));
        amount3000Button.setOnClickListener(new SetTransferAmount3000Listener(this));
        amount3500Button.setOnClickListener(new SetTransferAmount3500Listener(this));
        amount5000Button.setOnClickListener(new SetTransferAmount5000Listener(this));
        amount10000Button.setOnClickListener(new SetTransferAmount10000Listener(this));
        sellButton.setOnClickListener(new TransferSellListener(this));
    }
}
