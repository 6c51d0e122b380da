/*
 * Stand-in for a custom-tabs intent builder under its short name: the page opens through the
 * platform as an ACTION_VIEW of the URL.
 */
package b.c.a.a;

import android.content.Intent;

public class a {
    private final Intent intent = new Intent(Intent.ACTION_VIEW);

    /** Sets the toolbar colour. */
    public a a(int color) {
        intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
        return this;
    }

    /** Shows the page title. */
    public a a() {
        intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
        return this;
    }

    /** Builds the tab. */
    public b b() {
        return new b(intent);
    }
}
