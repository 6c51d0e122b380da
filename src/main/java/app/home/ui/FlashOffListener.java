package app.home.ui;

import android.view.View;

/**
 * Expects fragment.camera to hold the camera opened by FlashOnListener. Once released, that object
 * must not be used again.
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
        host.flashOffButton.setVisibility(View.GONE);
        host.flashOnButton.setVisibility(View.VISIBLE);
    }
}
