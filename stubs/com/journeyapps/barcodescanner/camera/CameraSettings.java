/*
 * Stand-in for ZXing-embedded's CameraSettings: the camera to open.
 */
package com.journeyapps.barcodescanner.camera;

public class CameraSettings {
    private int requestedCameraId;

    public void setRequestedCameraId(int requestedCameraId) {
        this.requestedCameraId = requestedCameraId;
    }
}
