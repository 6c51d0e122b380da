/*
 * Click handler for a card: stores "5*1" as selectedCode and opens the PIN dialog that dials with
 * the *1 suffix.
 */
package et.easy.telecom.provider.activity.reports;

import android.view.View;

class ReportsWsOption51Listener implements View.OnClickListener {

    final ReportsWs reportsWs;

    ReportsWsOption51Listener(ReportsWs reportsWs) {
        this.reportsWs = reportsWs;
    }

    @Override
    public void onClick(View v) {
        reportsWs.selectedCode = "5*1";
        reportsWs.showPinDialog(reportsWs.selectedCode);
    }
}
