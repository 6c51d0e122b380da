/*
 * Cancel button handler for the short-code PIN dialog. It only dismisses that dialog, so no call
 * is placed and the typed PIN is dropped.
 */
package et.easy.telecom.provider.activity.reports;

import android.app.Dialog;
import android.view.View;

class ReportsShortCodeCancelListener implements View.OnClickListener {

    final Reports reports;
    final Dialog dialog;

    ReportsShortCodeCancelListener(Reports reports, Dialog dialog) {
        this.reports = reports;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
