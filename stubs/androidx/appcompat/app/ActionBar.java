/*
 * Stand-in for AndroidX AppCompat's ActionBar: wraps the platform ActionBar.
 */
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Sets the title from a string resource. */
    public void b(int resId) {
        bar.setTitle(resId);
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** Shows the up arrow, which navigates to the parent activity. */
    public void d(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Shows the home icon. */
    public void e(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    /** Makes the home button clickable. */
    public void f(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
