/*
 * Stand-in for AndroidX's FragmentManager under a short name: the platform FragmentManager.
 */
package b.k.a;

import android.app.FragmentManager;

public class n {
    private final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public A a() {
        return new A(manager.beginTransaction());
    }
}
