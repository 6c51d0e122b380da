package app.home.ui;

import java.util.List;

class BarcodeResultListener implements com.journeyapps.barcodescanner.a_2 {
    final ScanModeListener host;

    BarcodeResultListener(ScanModeListener host) {
        this.host = host;
    }

    /**
     * Each decoded result overwrites scnoText, which ScanNumberCallListener reads when the scan
     * send button is tapped.
     */
    @Override
    public void a(com.journeyapps.barcodescanner.b_2 result) {
        host.scnoText.setText(result.e());
    }

    @Override
    public void a(List<c.a.c.p> resultPoints) {
        // Result points are not used.
    }
}
