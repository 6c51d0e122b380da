/*
 * Stand-in for a built custom tab under a short name: opens the URL with the platform.
 */
package b.c.a.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class b {
    private final Intent intent;

    b(Intent intent) {
        this.intent = intent;
    }

    public void a(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }
}
