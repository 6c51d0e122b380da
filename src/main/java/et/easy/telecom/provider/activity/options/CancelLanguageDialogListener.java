/*
 * Closes the PIN dialog that OptionsWs.showConfirmPinDialog opens when its cancel view is clicked,
 * so the typed PIN is never dialed.
 */
package et.easy.telecom.provider.activity.options;

import android.app.Dialog;
import android.view.View;

class CancelLanguageDialogListener implements View.OnClickListener {

    final OptionsWs owner;
    final Dialog dialog;

    CancelLanguageDialogListener(OptionsWs owner, Dialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
