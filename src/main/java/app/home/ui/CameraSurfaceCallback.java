package app.home.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

/**
 * Runs fragment.cameraSource on the camera view's surface while it exists. Without CAMERA it asks
 * for it with code 1001, as ScanModeListener does.
 */
class CameraSurfaceCallback implements SurfaceHolder.Callback {
    final CameraModeListener host;

    CameraSurfaceCallback(CameraModeListener host) {
        this.host = host;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (ContextCompat.checkSelfPermission(host.fragment.getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            host.fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
            return;
        }
        host.fragment.cameraSource.start(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        host.fragment.cameraSource.stop();
    }
}
