/*
 * Click handler for an option layout: stores "5*5" as selectedCode and opens the short-code PIN
 * dialog, whose dial string has no *1 suffix.
 */
package et.easy.telecom.provider.activity.reports;

import android.view.View;

class ReportsOption55Listener implements View.OnClickListener {

    final Reports reports;

    ReportsOption55Listener(Reports reports) {
        this.reports = reports;
    }

    @Override
    public void onClick(View v) {
        reports.selectedCode = "5*5";
        reports.showShortCodePinDialog(reports.selectedCode);
    }
}
