/*
 * Turns the torch on in scan mode: it opens a camera into fragment.camera, sets torch flash mode
 * and starts a preview, then swaps the on button for the off button.
 */
package app.home.ui;

import android.hardware.Camera;
import android.view.View;

class FlashOnListener implements View.OnClickListener {
    final ScanModeListener host;

    FlashOnListener(ScanModeListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.fragment.camera = Camera.open();
        Camera.Parameters parameters = host.fragment.camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        host.fragment.camera.setParameters(parameters);
        host.fragment.camera.startPreview();
        host.flashOnButton.setVisibility(View.GONE);
        host.flashOffButton.setVisibility(View.VISIBLE);
    }
}
