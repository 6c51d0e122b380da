package app.home.ui;

import android.util.SparseArray;

/**
 * Writes each batch of recognised text into rnoText on the UI thread, where
 * RetryNumberCallListener reads it.
 */
class TextResultProcessor implements c.a.a.a.i.b_2<c.a.a.a.i.a.d_2> {
    final CameraModeListener host;

    TextResultProcessor(CameraModeListener host) {
        this.host = host;
    }

    @Override
    public void a(SparseArray<c.a.a.a.i.a.d_2> detections) {
        final StringBuilder text = new StringBuilder();
        for (int i = 0; i < detections.size(); i++) {
            text.append(detections.valueAt(i).a());
        }
        host.rnoText.post(new Runnable() {
            @Override
            public void run() {
                host.rnoText.setText(text.toString());
            }
        });
    }
}
