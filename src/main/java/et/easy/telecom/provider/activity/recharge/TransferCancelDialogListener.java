/*
 * Dismisses the transfer PIN dialog from Transfer.showPinDialog on cancel, so dialTransfer is not
 * called and the captured values are dropped.
 */
package et.easy.telecom.provider.activity.recharge;

import android.app.Dialog;
import android.view.View;

class TransferCancelDialogListener implements View.OnClickListener {

    final Transfer owner;
    final Dialog dialog;

    TransferCancelDialogListener(Transfer owner, Dialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
