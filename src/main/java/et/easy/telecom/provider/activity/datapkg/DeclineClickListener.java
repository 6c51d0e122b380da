/*
 * Decline button handler for the package dialog: dismisses it without dialing anything.
 */
package et.easy.telecom.provider.activity.datapkg;

import android.app.Dialog;
import android.view.View;

class DeclineClickListener implements android.view.View.OnClickListener {
    final Datapkg datapkg;
    final Dialog dialog;

    DeclineClickListener(Datapkg datapkg, Dialog dialog) {
        this.datapkg = datapkg;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
