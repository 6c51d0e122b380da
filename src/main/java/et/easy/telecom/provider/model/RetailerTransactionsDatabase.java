/*
 * Declares an abstract Room database type that adds no members.
 */
package et.easy.telecom.provider.model;

import androidx.room.RoomDatabase;

public abstract class RetailerTransactionsDatabase extends RoomDatabase {

}
