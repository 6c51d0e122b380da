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
    private final c_2 barcodeView;
    /** The callback of the last decode request. */
    public a_2 callback;

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barcodeView = new c_2(context);
        addView(barcodeView);
    }

    public c_2 getBarcodeView() {
        return barcodeView;
    }

    /** Resumes the camera preview. */
    public void c() {
        barcodeView.setVisibility(VISIBLE);
    }

    /** Decodes into the callback. */
    public void a(a_2 callback) {
        this.callback = callback;
    }
}
