/*
 * Opens the device camera into the fragment's shared camera field, puts its flash in torch mode
 * and starts the preview, then swaps the flash buttons.
 */
package app.home.ui;

import android.hardware.Camera;
import android.view.View;

/**
 * FlashOnListener for camera mode: turns the torch on by opening a camera into fragment.camera.
 */
class CameraFlashOnListener implements View.OnClickListener {
    final CameraModeListener host;

    CameraFlashOnListener(CameraModeListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The camera stays open until releaseTorch, which CameraFlashOffListener and
        // CardModeListener call.
        host.fragment.camera = Camera.open();
        Camera.Parameters parameters = host.fragment.camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        host.fragment.camera.setParameters(parameters);
        host.fragment.camera.startPreview();
        // Hiding the on button keeps a second tap from opening another camera over the first.
        host.flashOnButton.setVisibility(View.GONE);
        host.flashOffButton.setVisibility(View.VISIBLE);
    }
}
