package app.home.ui;

import android.view.View;

/**
 * FlashOffListener for camera mode: stops and releases the camera that CameraFlashOnListener
 * opened.
 */
class CameraFlashOffListener implements View.OnClickListener {
    final CameraModeListener host;

    CameraFlashOffListener(CameraModeListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.fragment.releaseTorch();
        host.flashOffButton.setVisibility(View.GONE);
        host.flashOnButton.setVisibility(View.VISIBLE);
    }
}
