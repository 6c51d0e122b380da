/*
 * Click handler for a preset button: writes "5000" into the amount field of the Transfer it holds,
 * replacing any typed text.
 */
package et.easy.telecom.provider.activity.recharge;

import android.view.View;

class SetTransferAmount5000Listener implements View.OnClickListener {

    final Transfer transfer;

    SetTransferAmount5000Listener(Transfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onClick(View v) {
        transfer.amountInput.setText("5000"); }
}
