/*
 * Stand-in for ZXing-embedded's BarcodeView, the camera view: holds the camera settings.
 */
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.view.View;

import com.journeyapps.barcodescanner.camera.CameraSettings;

public class BarcodeView extends View {
    private CameraSettings cameraSettings;

    BarcodeView(Context context) {
        super(context);
    }

    public void setCameraSettings(CameraSettings cameraSettings) {
        this.cameraSettings = cameraSettings;
    }
}
