/*
 * Stand-in for Mobile Vision's text recogniser (a device with a model): no model runs here. It
 * reports operational and hands each batch of detections that it is fed to the processor that the
 * app sets.
 */
package c.a.a.a.i.a;

import android.content.Context;
import android.util.SparseArray;

import c.a.a.a.i.b_2;

public class c_2 {
    /** Whether the recogniser's model is ready; only a test sets it otherwise. */
    public static boolean operational = true;
    private b_2<d_2> processor;

    /** Operational? */
    public boolean a() {
        return operational;
    }

    /** Sets the processor. */
    public void a(b_2<d_2> processor) {
        this.processor = processor;
    }

    /** Feeds the detections of one camera frame. */
    public void b(SparseArray<d_2> detections) {
        if (processor != null) {
            processor.a(detections);
        }
    }

    /** Builder. */
    public static class a_2 {
        public a_2(Context context) {
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
