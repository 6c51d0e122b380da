/*
 * Stand-in for Mobile Vision's text block: a() is the recognised text.
 */
package c.a.a.a.i.a;

public class d_2 {
    private final String value;

    public d_2(String value) {
        this.value = value;
    }

    public String a() {
        return value;
    }
}
