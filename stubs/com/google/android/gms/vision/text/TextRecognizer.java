/*
 * Stand-in for Mobile Vision's TextRecognizer (a device with a model): no model runs here. It
 * reports operational and, as a Detector, hands the detections that it is fed to its processor.
 */
package com.google.android.gms.vision.text;

import android.content.Context;

import com.google.android.gms.vision.Detector;

public class TextRecognizer extends Detector<TextBlock> {
    /** Whether the recogniser's model is ready; only a test sets it otherwise. */
    public static boolean operational = true;

    public boolean isOperational() {
        return operational;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
