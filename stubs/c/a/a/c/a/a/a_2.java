/*
 * Stand-in for Play Core's app-update info: i() is the update availability.
 */
package c.a.a.c.a.a;

public class a_2 {
    private final int availability;

    a_2(int availability) {
        this.availability = availability;
    }

    public int i() {
        return availability;
    }
}
