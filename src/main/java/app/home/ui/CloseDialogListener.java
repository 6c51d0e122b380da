/*
 * Dismisses the dialog that showHistoryDialog opens when its close button is tapped; that dialog
 * has no dismiss listener set.
 */
package app.home.ui;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final HomeFragment fragment;
    final Dialog dialog;

    CloseDialogListener(HomeFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
