/*
 * Turns each batch of text-recognition results into one string and shows it in the camera-mode
 * number text. That text is what the camera send button dials.
 */
package app.home.ui;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

/**
 * Writes each batch of recognised text into rnoText on the UI thread, where
 * CameraNumberCallListener reads it.
 */
class TextResultProcessor implements Detector.Processor<TextBlock> {
    final CameraModeListener host;

    TextResultProcessor(CameraModeListener host) {
        this.host = host;
    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {
        SparseArray<TextBlock> items = detections.getDetectedItems();
        final StringBuilder text = new StringBuilder();
        // Blocks are joined in SparseArray key order with no separator, so blocks "12" and "34"
        // give "1234". An empty batch yields "", which the send button rejects with a toast.
        for (int i = 0; i < items.size(); i++) {
            text.append(items.valueAt(i).getValue());
        }
        // Posting to the view makes setText run on the UI thread, whichever thread delivers the
        // detections.
        host.rnoText.post(new Runnable() {
            @Override
            public void run() {
                host.rnoText.setText(text.toString());
            }
        });
    }
}
