/*
 * Feeds each barcode decoded by the continuous scan that ScanModeListener starts into the host's
 * scnoText, where ScanNumberCallListener reads the number to dial.
 */
package app.home.ui;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

class BarcodeResultListener implements BarcodeCallback {
    final ScanModeListener host;

    BarcodeResultListener(ScanModeListener host) {
        this.host = host;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        // Each decode replaces the previous text rather than appending to it.
        host.scnoText.setText(result.getText());
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
        // Result points are not used.
    }
}
