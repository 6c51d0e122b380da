/*
 * Send button handler for the short-code PIN dialog in ReportsWs. It reads the PIN field and
 * passes the code and PIN to dialShortCode once something is entered.
 */
package et.easy.telecom.provider.activity.reports;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ReportsWsShortCodeSendListener implements View.OnClickListener {

    final ReportsWs reportsWs;
    final EditText pinInput;
    final Dialog dialog;
    final String code;

    ReportsWsShortCodeSendListener(ReportsWs reportsWs, EditText pinInput, Dialog dialog, String code) {
        this.reportsWs = reportsWs;
        this.pinInput = pinInput;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // A blank PIN shows a toast and keeps the dialog up for another try; any non-empty text
        // goes on as typed.
        if (pinInput.getText().toString().isEmpty()) {
            Toast.makeText(reportsWs.getApplicationContext(), "PIN not entered", Toast.LENGTH_SHORT).show();
            dialog.show();
        } else {
            String pin = pinInput.getText().toString();
            reportsWs.dialShortCode(code,pin);
            // Runs after dialShortCode returns, including when it stopped to ask for CALL_PHONE.
            dialog.dismiss();
        }
    }
}
