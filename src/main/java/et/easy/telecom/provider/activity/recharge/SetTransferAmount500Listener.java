/*
 * Puts '500' in Transfer's amount field, replacing typed text; TransferSellListener reads it when
 * sell is pressed.
 */
package et.easy.telecom.provider.activity.recharge;

import android.view.View;

class SetTransferAmount500Listener implements View.OnClickListener {

    final Transfer owner;

    SetTransferAmount500Listener(Transfer owner){this.owner = owner;}

    @Override
    public void onClick(View v) {
        owner.amountInput.setText("500");
    }
}
