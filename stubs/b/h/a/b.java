/*
 * Stand-in: short name of ContextCompat.checkSelfPermission.
 */
package b.h.a;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class b {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
