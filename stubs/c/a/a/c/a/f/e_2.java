/*
 * Stand-in for Play Core's task: already complete, it reports its result to each listener added.
 */
package c.a.a.c.a.f;

public class e_2<T> {
    private final T result;

    public e_2(T result) {
        this.result = result;
    }

    /** Adds a success listener. */
    public e_2<T> a(a_2<? super T> listener) {
        listener.a(result);
        return this;
    }
}
