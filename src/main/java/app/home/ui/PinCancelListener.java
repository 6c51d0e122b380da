package app.home.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the PIN dialog without calling dialUssd, so the captured values are dropped.
 */
class PinCancelListener implements View.OnClickListener {
    final PaymentFragment fragment;
    final Dialog dialog;

    PinCancelListener(PaymentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
