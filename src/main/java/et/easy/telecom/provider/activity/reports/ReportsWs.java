/*
 * Second report screen, built like Reports but with four cards and three dial formats, one of
 * which also takes an agent number. Each card's listener stores a code in selectedCode and opens a
 * dialog. Codes 5*1 and 5*2 use the PIN dialog that ends in dialWithSuffix, 5*3 uses the
 * agent-number dialog that ends in dialWithExtra, and 5*5 uses the short-code dialog that ends in
 * dialShortCode. All three dial methods build a tel: URI starting with prefix and send it in a
 * CALL intent. On API 23 and up, they first require CALL_PHONE.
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import et.easy.telecom.provider.R;

public class ReportsWs extends AppCompatActivity {

    private CardView cardLt,cardSb,cardAb,cardDr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports_ws);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar has just made the toolbar the action bar, so it is non-null here;
        // the home and up buttons are hidden.
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);

        cardLt = findViewById(R.id.id_lt);
        cardSb = findViewById(R.id.id_sb);
        cardAb = findViewById(R.id.id_ab);
        cardDr = findViewById(R.id.id_dr);

        // The listener a card gets decides which dialog opens and which dial method finally builds
        // the number.
        cardLt.setOnClickListener(new ReportsWsOption51Listener(ReportsWs.this));
        cardSb.setOnClickListener(new ReportsWsOption52Listener(ReportsWs.this));
        cardAb.setOnClickListener(new ReportsWsOption53Listener(ReportsWs.this));
        cardDr.setOnClickListener(new ReportsWsOption55Listener(ReportsWs.this));
    }

    /**
     * Holds the code from the last card tap; every dial method takes the code as a parameter
     * instead of reading this field.
     */
    String selectedCode;

    /**
     * Shared head of all three dial formats; the suffix is appended only by dialWithSuffix.
     */
    private String prefix = "*922*";
    private String suffix = "*1";

    /**
     * Opens a new dialog with agent-number and PIN fields; its send button passes both, together
     * with the code, to dialWithExtra.
     */
    void showAgentBalanceDialog(String code) {
        final Dialog dialog = new Dialog(ReportsWs.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_agent_balance);
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Starts from the window's current attributes so that only width and height change.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Both fields live in the dialog's own layout, so they must be found on the dialog, not on
        // the activity.
        EditText pinInput = dialog.findViewById(R.id.id_pin);
        EditText agentInput = dialog.findViewById(R.id.id_agno);

        // The argument order is agent field, dialog, PIN field, code, which matches the
        // ReportsWsAgentSendListener constructor.
        dialog.findViewById(R.id.id_send).setOnClickListener(new ReportsWsAgentSendListener(ReportsWs.this, agentInput, dialog, pinInput, code));
        dialog.findViewById(R.id.id_cancel).setOnClickListener(new ReportsWsAgentCancelListener(ReportsWs.this, dialog));

        dialog.show();
        // Applying the size after show() stretches the dialog to the full screen width.
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Dials prefix, code, PIN and the *1 suffix; code "5*2" and PIN "1234" give *922*5*2*1234*1
     * plus an encoded #.
     */
    void dialWithSuffix(String code,String pin) {
        Intent intent;
        // Runtime permission checks apply only from API 23, so older versions call straight away.
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED)
            {
                // If CALL_PHONE is missing, the method requests it with code 101 and returns
                // without dialing; the caller still dismisses its dialog.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, 101);
                return;
            } else {
                intent = new Intent("android.intent.action.CALL");
                // # is sent as %23 because a raw # would begin a URI fragment and be dropped from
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
     * Puts the agent number between code and PIN and adds no suffix: code "5*3", agent "42" and
     * PIN "1234" give *922*5*3*42*1234 plus an encoded #.
     */
    void dialWithExtra(String code,String agentNumber, String pin) {
        Intent intent;
        if (Build.VERSION.SDK_INT > 22) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED)
            {
                // Same permission rule as the other dial methods: no call is placed until
                // CALL_PHONE is granted, and the user must send again.
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, 101);
                return;
            } else {
                intent = new Intent("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + this.prefix + code + "*" + agentNumber + "*" + pin + Uri.encode("#")));
                startActivity(intent);
            }
        } else {
            intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + this.prefix + code + "*" + agentNumber + "*" + pin + Uri.encode("#")));
            startActivity(intent);
        }
    }

    /**
     * Builds a new PIN dialog whose send button ends in dialWithSuffix, so the dialed string
     * carries the *1 suffix.
     */
    void showPinDialog(String code) {
        final Dialog dialog = new Dialog(ReportsWs.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pin);
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // Set the width of the dialog
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        EditText pinInput = dialog.findViewById(R.id.id_pin);

        // The send listener captures this dialog's PIN field and the code passed in, not the
        // selectedCode field.
        dialog.findViewById(R.id.id_send).setOnClickListener(new ReportsWsPinSendListener(ReportsWs.this, pinInput, dialog, code));
        dialog.findViewById(R.id.id_cancel).setOnClickListener(new ReportsWsPinCancelListener(ReportsWs.this, dialog));

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Omits the suffix: code "5*5" and PIN "1234" give *922*5*5*1234 plus an encoded #.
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

    /**
     * Same layout as showPinDialog, but the send button routes to dialShortCode, so no *1 suffix
     * is added.
     */
    final void showShortCodeDialog(String code) {
        final Dialog dialog = new Dialog(ReportsWs.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_pin);
        dialog.setCancelable(true);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());

        // Set the width of the dialog
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        EditText pinInput = dialog.findViewById(R.id.id_pin);

        dialog.findViewById(R.id.id_send).setOnClickListener(new ReportsWsShortCodeSendListener(ReportsWs.this, pinInput, dialog, code));
        dialog.findViewById(R.id.id_cancel).setOnClickListener(new ReportsWsShortCodeCancelListener(ReportsWs.this, dialog));

        dialog.show();
        // The window size takes effect once the dialog is showing.
        dialog.getWindow().setAttributes(layoutParams);
    }
}
