/*
 * Stand-in: short name of ContextCompat's colour lookup.
 */
package b.h.a;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a {
    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
