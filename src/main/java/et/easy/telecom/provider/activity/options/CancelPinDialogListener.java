/*
 * Dismisses the PIN dialog built by OptionsWs.showPinDialog when its cancel view is clicked, so
 * dialChangePin is never reached from it.
 */
package et.easy.telecom.provider.activity.options;

import android.app.Dialog;
import android.view.View;

class CancelPinDialogListener implements View.OnClickListener {

    final OptionsWs owner;
    final Dialog dialog;

    CancelPinDialogListener(OptionsWs owner, Dialog dialog){
            this.owner = owner;
            this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
