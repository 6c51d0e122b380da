/*
 * Stand-in for AndroidX Browser's CustomTabsIntent and its Builder: the page opens through the
 * platform as an ACTION_VIEW of the URL.
 */
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CustomTabsIntent {
    private final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        public Builder setToolbarColor(int color) {
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            return this;
        }

        /** Asks the browser for its default share item in the menu. */
        public Builder addDefaultShareMenuItem() {
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 1);
            return this;
        }

        public CustomTabsIntent build() {
            return new CustomTabsIntent(intent);
        }
    }
}
