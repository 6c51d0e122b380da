/*
 * Click handler for a preset button: writes "10000" into the amount field of the Transfer it
 * holds, replacing any typed text.
 */
package et.easy.telecom.provider.activity.recharge;

import android.view.View;

class SetTransferAmount10000Listener implements View.OnClickListener {

    final Transfer transfer;

    SetTransferAmount10000Listener(Transfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onClick(View v) {
        transfer.amountInput.setText("10000");
    }
}
