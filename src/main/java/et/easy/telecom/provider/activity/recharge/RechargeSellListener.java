/*
 * Sell-button handler: refuses a blank subscriber or amount with a toast, otherwise sets
 * rechargeType to '2*' and opens Recharge's PIN dialog with it.
 */
package et.easy.telecom.provider.activity.recharge;

import android.view.View;
import android.widget.Toast;

class RechargeSellListener implements View.OnClickListener {

        final Recharge owner;

        RechargeSellListener(Recharge owner){ this.owner = owner; }

        @Override
        public void onClick(View v) {
            // The same fields are checked again in dialRecharge, since they can be cleared while
            // the dialog is open.
            if(owner.subscriberNumber.getText().toString().isEmpty() || owner.amountInput.getText().toString().isEmpty()){
                Toast.makeText(owner.getApplicationContext(), "Invalid input", Toast.LENGTH_SHORT).show();
                }
            else {
                owner.rechargeType = "2*";
                owner.showPinDialog(owner.rechargeType);
            }
        }
}
