/*
 * Click handler for a card: stores "5*5" as selectedCode and opens the short-code PIN dialog,
 * whose dial string has no *1 suffix.
 */
package et.easy.telecom.provider.activity.reports;

import android.view.View;

class ReportsWsOption55Listener implements View.OnClickListener {

    final ReportsWs reportsWs;

    ReportsWsOption55Listener(ReportsWs reportsWs) {
        this.reportsWs = reportsWs;
    }

    @Override
    public void onClick(View v) {
        reportsWs.selectedCode = "5*5";
        reportsWs.showShortCodeDialog(reportsWs.selectedCode);
    }
}
