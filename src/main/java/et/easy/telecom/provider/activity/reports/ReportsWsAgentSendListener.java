/*
 * Send button handler for the agent-number dialog. It checks the agent and PIN fields and, when
 * both hold text, passes the code, agent number and PIN to ReportsWs.dialWithExtra.
 */
package et.easy.telecom.provider.activity.reports;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class ReportsWsAgentSendListener implements View.OnClickListener {

    final ReportsWs reportsWs;
    final EditText agentInput;
    final Dialog dialog;
    final EditText pinInput;
    final String code;

    ReportsWsAgentSendListener(ReportsWs reportsWs, EditText agentInput, Dialog dialog, EditText pinInput, String code) {
        this.reportsWs = reportsWs;
        this.agentInput = agentInput;
        this.dialog = dialog;
        this.pinInput = pinInput;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // The two emptiness checks run independently, so with both fields blank two toasts are
        // queued and the dialog stays up.
        if(agentInput.getText().toString().isEmpty()){
            Toast.makeText(reportsWs.getApplicationContext(), "Agents number not entered", Toast.LENGTH_SHORT).show();
            dialog.show();
        }
        if(pinInput.getText().toString().isEmpty()) {
            Toast.makeText(reportsWs.getApplicationContext(), "PIN not entered", Toast.LENGTH_SHORT).show();
            dialog.show();
        }

        // A call needs both fields to be non-empty. The text goes to dialWithExtra as typed, and
        // the dialog closes after that call returns.
        if(!agentInput.getText().toString().isEmpty() && !pinInput.getText().toString().isEmpty()) {
            String agentNumber = agentInput.getText().toString();
            String pin = pinInput.getText().toString();
            reportsWs.dialWithExtra(code,agentNumber,pin);
            dialog.dismiss();
        }
    }
}
