/*
 * Dismisses the recharge PIN dialog from Recharge.showPinDialog when cancel is clicked, so
 * dialRecharge is not called.
 */
package et.easy.telecom.provider.activity.recharge;

import android.app.Dialog;
import android.view.View;

class RechargeCancelDialogListener implements View.OnClickListener {

    final Recharge owner;
    final Dialog dialog;

    RechargeCancelDialogListener(Recharge owner, Dialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
