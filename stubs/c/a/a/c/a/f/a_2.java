/*
 * Stand-in for Play Core's task success listener.
 */
package c.a.a.c.a.f;

public interface a_2<T> {
    void a(T result);
}
