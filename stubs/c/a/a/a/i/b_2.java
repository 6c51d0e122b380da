/*
 * Stand-in for Mobile Vision's detection processor: receives each batch of detections.
 */
package c.a.a.a.i;

import android.util.SparseArray;

public interface b_2<T> {
    void a(SparseArray<T> detections);
}
