/*
 * Dismisses the recharge dialog from its cancel button; the fragment's onDismiss then releases any
 * torch left on.
 */
package app.home.ui;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final HomeFragment fragment;
    final Dialog dialog;

    CancelDialogListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
