/*
 * Sell-button handler for Transfer: with both agent number and amount filled, sets transferType to
 * '1*' and opens the PIN dialog with those values.
 */
package et.easy.telecom.provider.activity.recharge;

import android.view.View;
import android.widget.Toast;

class TransferSellListener implements View.OnClickListener {

        final Transfer owner;

        TransferSellListener(Transfer owner){ this.owner = owner; }

        @Override
        public void onClick(View v) {
            if (owner.agentNumber.getText().toString().isEmpty() || owner.amountInput.getText().toString().isEmpty()) {
                Toast.makeText(owner.getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
            }
            else {
                owner.transferType = "1*";
                // The field values are read here and passed on, so this is the only check they get
                // before dialing.
                owner.showPinDialog(owner.transferType, owner.agentNumber.getText().toString(), owner.amountInput.getText().toString());
            }
        }
}
