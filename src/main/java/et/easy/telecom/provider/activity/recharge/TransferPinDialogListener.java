/*
 * Send handler for the transfer PIN dialog: holds the type, agent number and amount captured by
 * Transfer.showPinDialog and, together with the typed PIN, passes them to dialTransfer.
 */
package et.easy.telecom.provider.activity.recharge;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class TransferPinDialogListener implements View.OnClickListener {

        final Transfer owner;
        final EditText pinInput;
        final Dialog dialog;
        /**
         * code1, code2 and code3 arrive in the order type, agent number, amount and go to
         * dialTransfer in that same order.
         */
        final String code1;
        final String code2;
        final String code3;

        TransferPinDialogListener(Transfer owner, EditText pinInput, Dialog dialog, String code1, String code2, String code3){
            this.owner = owner;
            this.pinInput = pinInput;
            this.dialog = dialog;
            this.code1 = code1;
            this.code2 = code2;
            this.code3 = code3;
    }

        // TRANSFER PIN DIALOG

        @Override
        public void onClick(View v) {
            // A blank PIN gets a toast and the dialog stays up.
            if(pinInput.getText().toString().isEmpty()){
            Toast.makeText(owner.getApplicationContext(), "PIN not entered", Toast.LENGTH_SHORT).show();
            dialog.show();
            }
            else{
             String pin = pinInput.getText().toString();
             owner.dialTransfer(code1, code2, code3, pin);
             // Closes after dialTransfer returns, even if that call only requested the call
             // permission.
             dialog.dismiss();
            }
        }
    }
