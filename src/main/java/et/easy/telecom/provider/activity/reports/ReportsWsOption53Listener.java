/*
 * Click handler for a card: stores "5*3" as selectedCode and opens the dialog asking for an agent
 * number and PIN.
 */
package et.easy.telecom.provider.activity.reports;

import android.view.View;

class ReportsWsOption53Listener implements View.OnClickListener {

    final ReportsWs reportsWs;

    ReportsWsOption53Listener(ReportsWs reportsWs) {
        this.reportsWs = reportsWs;
    }

    @Override
    public void onClick(View v) {
        reportsWs.selectedCode = "5*3";
        reportsWs.showAgentBalanceDialog(reportsWs.selectedCode);
    }
}
