/*
 * Stand-in for ZXing's result point type; the app never reads one.
 */
package c.a.c;

public class p {
}
