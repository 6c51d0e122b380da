/*
 * Send-button handler for the dialog from OptionsWs.showConfirmPinDialog: passes the captured code
 * and the typed PIN to dialUssdCode.
 */
package et.easy.telecom.provider.activity.options;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class SetLanguageDialogListener implements View.OnClickListener {

    final OptionsWs owner;
    final EditText pinInput;
    final Dialog dialog;
    final String code;

    SetLanguageDialogListener(OptionsWs owner, EditText pinInput, Dialog dialog, String code){
        this.owner = owner;
        this.pinInput = pinInput;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // An empty PIN gets a toast and the dialog stays open for another try.
        if(pinInput.getText().toString().isEmpty()){
            Toast.makeText(owner.getApplicationContext(), "PIN not entered", Toast.LENGTH_SHORT).show();
            dialog.show();
        }
        else {
            String pin = pinInput.getText().toString();
            owner.dialUssdCode(code, pin);
            // Closes even when dialUssdCode stopped early to request the call permission.
            dialog.dismiss();
        }
    }
}
