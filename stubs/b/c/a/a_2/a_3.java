/*
 * Stand-in: the other short name of the custom-tabs builder b.c.a.a.a.
 */
package b.c.a.a_2;

public class a_3 extends b.c.a.a.a {
}
