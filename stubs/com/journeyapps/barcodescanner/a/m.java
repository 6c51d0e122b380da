/*
 * Stand-in for ZXing-embedded's camera settings: the camera to open.
 */
package com.journeyapps.barcodescanner.a;

public class m {
    private int cameraId;

    /** Sets the camera id. */
    public void a(int cameraId) {
        this.cameraId = cameraId;
    }
}
