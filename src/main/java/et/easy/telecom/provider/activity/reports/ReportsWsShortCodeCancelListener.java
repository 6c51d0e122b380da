/*
 * Cancel button handler for the short-code PIN dialog in ReportsWs. It only dismisses the dialog,
 * so no call is placed.
 */
package et.easy.telecom.provider.activity.reports;

import android.app.Dialog;
import android.view.View;

class ReportsWsShortCodeCancelListener implements View.OnClickListener {

    final ReportsWs reportsWs;
    final Dialog dialog;

    ReportsWsShortCodeCancelListener(ReportsWs reportsWs, Dialog dialog) {
        this.reportsWs = reportsWs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
