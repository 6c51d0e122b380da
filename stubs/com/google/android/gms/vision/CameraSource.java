/*
 * Stand-in for Mobile Vision's CameraSource (a device): there is no camera here. It runs on a
 * surface between start and stop; the frames' detections go to its recogniser.
 */
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.text.TextRecognizer;

public class CameraSource {
    /** The recogniser that each frame is fed to. */
    public final TextRecognizer detector;
    private SurfaceHolder surface;

    CameraSource(TextRecognizer detector) {
        this.detector = detector;
    }

    /** Starts the preview on a surface. */
    public void start(SurfaceHolder surface) {
        this.surface = surface;
    }

    public void stop() {
        surface = null;
    }

    /** Facing, preview size, frame rate and autofocus are the camera's own. */
    public static class Builder {
        private final TextRecognizer detector;

        public Builder(Context context, TextRecognizer detector) {
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setRequestedFps(float framesPerSecond) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean autoFocus) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
