/*
 * Stand-in for AndroidX Room's RoomDatabase: an empty base, since nothing opens the database.
 */
package androidx.room;

public abstract class RoomDatabase {
}
