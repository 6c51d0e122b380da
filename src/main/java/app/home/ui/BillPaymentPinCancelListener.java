package app.home.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the bill payment PIN dialog; it only dismisses, and owner is never used.
 */
class BillPaymentPinCancelListener implements View.OnClickListener {

    final Dialog dialog;
    final PaymentFragment owner; // outer instance

    BillPaymentPinCancelListener(PaymentFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
