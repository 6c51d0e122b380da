/*
 * Click handler for an option layout: stores "5*2" as selectedCode and opens the PIN dialog that
 * dials with the *1 suffix.
 */
package et.easy.telecom.provider.activity.reports;

import android.view.View;

class ReportsOption52Listener implements View.OnClickListener {

    final Reports reports;

    ReportsOption52Listener(Reports reports) {
        this.reports = reports;
    }

    @Override
    public void onClick(View v) {
        reports.selectedCode = "5*2";
        reports.showPinDialog(reports.selectedCode);
    }
}
