/*
 * Send button handler for the short-code PIN dialog. It reads the PIN field and either warns about
 * an empty entry or passes the code and PIN to Reports.dialShortCode.
 */
package et.easy.telecom.provider.activity.reports;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ReportsShortCodeSendListener implements View.OnClickListener {

    final Reports reports;
    final EditText pinInput;
    final Dialog dialog;
    final String code;

    ReportsShortCodeSendListener(Reports reports, EditText pinInput, Dialog dialog, String code) {
        this.reports = reports;
        this.pinInput = pinInput;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // An empty PIN shows a toast and keeps the dialog up for another try; any non-empty text
        // is passed on as typed.
        if (pinInput.getText().toString().isEmpty()) {
            Toast.makeText(reports.getApplicationContext(), "PIN not entered", Toast.LENGTH_SHORT).show();
            dialog.show();
        } else {
            String pin = pinInput.getText().toString();
            reports.dialShortCode(code,pin);
            // Runs after the dial call returns, including when dialing stopped to ask for
            // CALL_PHONE.
            dialog.dismiss();
        }
    }
}
