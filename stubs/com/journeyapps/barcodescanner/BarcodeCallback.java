/*
 * Stand-in for ZXing-embedded's BarcodeCallback: a decoded result, and possible result points.
 */
package com.journeyapps.barcodescanner;

import com.google.zxing.ResultPoint;

import java.util.List;

public interface BarcodeCallback {
    void barcodeResult(BarcodeResult result);

    void possibleResultPoints(List<ResultPoint> resultPoints);
}
