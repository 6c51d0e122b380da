/*
 * Wired as a cancel button's click listener, it only dismisses the dialog it was built with, so no
 * subscriber input is read.
 */
package app.home.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the subscriber dialog without calling showPinDialog.
 */
class SubscriberCancelListener implements View.OnClickListener {
    final PaymentFragment fragment;
    final Dialog dialog;

    SubscriberCancelListener(PaymentFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
