package app.home.ui;

import android.view.View;

/**
 * Releases the camera that FlashOnListener opened into fragment.camera, through
 * fragment.releaseTorch, which also clears it so that object is not used again.
 */
class FlashOffListener implements View.OnClickListener {
    final ScanModeListener host;

    FlashOffListener(ScanModeListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.fragment.releaseTorch();
        host.flashOffButton.setVisibility(View.GONE);
        host.flashOnButton.setVisibility(View.VISIBLE);
    }
}
