/*
 * Stand-in for AndroidX's FragmentTransaction under its short name: the platform transaction.
 */
package b.k.a;

import android.app.FragmentTransaction;

public class A {
    private final FragmentTransaction transaction;

    A(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Puts the fragment in the container, replacing the one there. */
    public void a(int containerId, h fragment) {
        transaction.replace(containerId, fragment);
    }

    /** Commits. */
    public int a() {
        return transaction.commit();
    }
}
