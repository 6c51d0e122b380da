/*
 * Click handler for a preset button: writes "1500" into the amount field of the Transfer it holds,
 * replacing any typed text.
 */
package et.easy.telecom.provider.activity.recharge;

import android.view.View;

class SetTransferAmount1500Listener implements View.OnClickListener {

    final Transfer transfer;

    SetTransferAmount1500Listener(Transfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onClick(View v) {
        transfer.amountInput.setText("1500"); }
}
