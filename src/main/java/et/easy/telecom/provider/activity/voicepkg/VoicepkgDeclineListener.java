/*
 * Closes the confirm dialog on decline without dialing, so the user stays on the package list.
 */
package et.easy.telecom.provider.activity.voicepkg;

import android.app.Dialog;
import android.view.View;

class VoicepkgDeclineListener implements View.OnClickListener {
    final Dialog dialog;
    final Voicepkg activity;

    VoicepkgDeclineListener(Voicepkg activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
