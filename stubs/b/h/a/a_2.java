/*
 * Stand-in: short name of ContextCompat's colour lookup and permission check.
 */
package b.h.a;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {
    public static int a(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
