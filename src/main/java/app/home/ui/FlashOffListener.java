package app.home.ui;

import android.view.View;

/**
 * Expects fragment.camera to hold the camera opened by FlashOnListener. It is cleared once released,
 * so that object is not used again.
 */
class FlashOffListener implements View.OnClickListener {
    final ScanModeListener host;

    FlashOffListener(ScanModeListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.fragment.camera.stopPreview();
        host.fragment.camera.release();
        host.fragment.camera = null;
        host.flashOffButton.setVisibility(View.GONE);
        host.flashOnButton.setVisibility(View.VISIBLE);
    }
}
