/*
 * Handles the confirm dialog's accept tap: it keeps the category and option chosen in Voicepkg,
 * asks the activity to dial that package, then dismisses the dialog.
 */
package et.easy.telecom.provider.activity.voicepkg;

import android.app.Dialog;
import android.view.View;

class VoicepkgAcceptListener implements View.OnClickListener {
    final Dialog dialog;
    final Voicepkg activity;
    final String category;
    final String pkgOption;

    VoicepkgAcceptListener(Voicepkg activity, String category, String pkgOption, Dialog dialog) {
        this.activity = activity;
        this.category = category;
        this.pkgOption = pkgOption;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes even when dialing stops at the permission prompt.
        activity.dialPackageCode(category, pkgOption);
        dialog.dismiss();
    }
}
