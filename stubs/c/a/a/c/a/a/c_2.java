/*
 * Stand-in for Play Core's app-update manager factory.
 */
package c.a.a.c.a.a;

import android.content.Context;

public class c_2 {
    public static b_2 a(Context context) {
        return new b_2();
    }
}
