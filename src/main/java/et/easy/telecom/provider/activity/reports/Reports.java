/*
 * Report screen that turns a tap on one of four option layouts into a USSD call carrying the
 * user's PIN. onCreate gives each layout an option listener, which stores a code in selectedCode
 * and opens a PIN dialog. That dialog's send listener calls back into dialWithSuffix or
 * dialShortCode, which build a tel: URI from prefix, code and PIN and start a CALL intent. Codes
 * 5*1 and 5*2 go through showPinDialog and get the "*1" suffix, while 5*4 and 5*5 go through
 * showShortCodePinDialog and omit it. On API 23 and up, a call is placed only once CALL_PHONE has
 * been granted.
 */
package et.easy.telecom.provider.activity.reports;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import et.easy.telecom.provider.R;

public class Reports extends AppCompatActivity {

    private TextView titleView,descView;
    private LinearLayout ltLayout,sbLayout,l3tLayout,drLayout,textViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The toolbar was just installed as the action bar, so getSupportActionBar returns it
        // here; the home and up buttons are hidden.
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        ltLayout = findViewById(R.id.id_lt);
        sbLayout = findViewById(R.id.id_sb);
        l3tLayout = findViewById(R.id.id_l3t);
        drLayout = findViewById(R.id.id_dr);
        textViewLayout = findViewById(R.id.id_text_view);
        titleView = findViewById(R.id.id_title);
        descView = findViewById(R.id.id_desc);

        // Each listener keeps this activity and calls back into it; which listener a layout gets
        // decides the dialog and the dial format for that option.
        ltLayout.setOnClickListener(new ReportsOption51Listener(Reports.this));
        sbLayout.setOnClickListener(new ReportsOption52Listener(Reports.this));
        l3tLayout.setOnClickListener(new ReportsOption54Listener(Reports.this));
        drLayout.setOnClickListener(new ReportsOption55Listener(Reports.this));
    }

    /**
     * Holds the code chosen by the last option tap; the dial methods take the code as a parameter
     * and do not read this field.
     */
    String selectedCode;

    /**
     * Fixed head and tail of the dialed strings. Every dial method uses the prefix, but only
     * dialWithSuffix appends the suffix.
     */
    private String prefix = "*922*";
    private String suffix = "*1";

    /**
     * Builds a new cancelable, untitled PIN dialog on each call, with its send button routed to
     * dialWithSuffix for the given code.
     */
    void showPinDialog(String code) {
        final Dialog dialog = new Dialog(Reports.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pin);
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only width and height differ.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // Set the width of the dialog
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The PIN field belongs to the dialog's layout, so it is looked up on the dialog, not on
        // the activity.
        EditText pinInput = dialog.findViewById(R.id.id_pin);

        // The send listener captures this dialog, its PIN field and the code, so it reads whatever
        // PIN is typed in this dialog instance.
        dialog.findViewById(R.id.id_send).setOnClickListener(new ReportsPinSendListener(Reports.this, pinInput, dialog, code));
        dialog.findViewById(R.id.id_cancel).setOnClickListener(new ReportsPinCancelListener(Reports.this, dialog));

        dialog.show();
        // The size is applied to the window after show(), which stretches the dialog to the screen
        // width.
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Dials prefix, code, PIN and suffix as one tel: URI; for example, code "5*1" and PIN "1234"
     * give *922*5*1*1234*1 followed by an encoded #.
     */
    void dialWithSuffix(String code, String pin) {
        Intent intent;
        // Runtime permissions exist only from API 23, so older versions dial straight away.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED)
            {
                // Without CALL_PHONE, the method asks for it with request code 101 and returns
                // without dialing. The send listener still dismisses the dialog, so the user has
                // to start again after granting.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, 101);
                return;
            } else {
                intent = new Intent("android.intent.action.CALL");
                // Uri.encode turns # into %23; a raw # would start a URI fragment and be cut off
                // the number.
                intent.setData(Uri.parse("tel:" + this.prefix + code + "*" + pin + this.suffix + Uri.encode("#")));
                startActivity(intent);
            }
        } else {
            intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + this.prefix + code + "*" + pin + this.suffix + Uri.encode("#")));
            startActivity(intent);
        }
    }

    /**
     * Same layout and sizing as showPinDialog, but the send button routes to dialShortCode, so the
     * dialed string has no *1 suffix.
     */
    void showShortCodePinDialog(String code) {
        final Dialog dialog = new Dialog(Reports.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pin);
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // Set the width of the dialog
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        EditText pinInput = dialog.findViewById(R.id.id_pin);

        dialog.findViewById(R.id.id_send).setOnClickListener(new ReportsShortCodeSendListener(Reports.this, pinInput, dialog, code));
        dialog.findViewById(R.id.id_cancel).setOnClickListener(new ReportsShortCodeCancelListener(Reports.this, dialog));

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Works like dialWithSuffix without the suffix: code "5*4" and PIN "1234" give *922*5*4*1234
     * plus an encoded #.
     */
    final void dialShortCode(String code,String pin) {
        Intent intent;
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, 101);
                return;
            } else {
                intent = new Intent("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + this.prefix + code + "*" + pin + Uri.encode("#")));
                startActivity(intent);
            }
        } else {
            intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + this.prefix + code + "*" + pin + Uri.encode("#")));
            startActivity(intent);
        }
    }
}
