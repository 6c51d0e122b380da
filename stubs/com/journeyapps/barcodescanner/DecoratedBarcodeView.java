/*
 * Stand-in for ZXing-embedded's DecoratedBarcodeView, a camera scanner (a device): there is no
 * camera here, so it decodes nothing itself. It keeps the decode callback that the app hands it;
 * a scan result reaches the app only through that callback.
 */
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DecoratedBarcodeView extends FrameLayout {
    private final BarcodeView barcodeView;
    /** The callback of the last decode request. */
    public BarcodeCallback callback;

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barcodeView = new BarcodeView(context);
        addView(barcodeView);
    }

    public BarcodeView getBarcodeView() {
        return barcodeView;
    }

    /** Resumes the camera preview. */
    public void resume() {
        barcodeView.setVisibility(VISIBLE);
    }

    /** Decodes each barcode it sees into the callback. */
    public void decodeContinuous(BarcodeCallback callback) {
        this.callback = callback;
    }
}
