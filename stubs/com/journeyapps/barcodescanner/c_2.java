/*
 * Stand-in for ZXing-embedded's barcode camera view: holds the camera settings.
 */
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.view.View;

public class c_2 extends View {
    private com.journeyapps.barcodescanner.a.m cameraSettings;

    c_2(Context context) {
        super(context);
    }

    public void setCameraSettings(com.journeyapps.barcodescanner.a.m cameraSettings) {
        this.cameraSettings = cameraSettings;
    }
}
