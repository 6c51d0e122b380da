/*
 * Accept button handler for the package dialog: dials through Datapkg.startCall with the stored
 * pair, then dismisses the dialog, even when startCall returned early without dialing.
 */
package et.easy.telecom.provider.activity.datapkg;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener {
    final Datapkg datapkg;
    final String code;
    final String option;
    final Dialog dialog;

    ConfirmClickListener(Datapkg datapkg, String code, String option, Dialog dialog) {
        this.datapkg = datapkg;
        this.code = code;
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        datapkg.startCall(code, option);
        dialog.dismiss();
    }
}
