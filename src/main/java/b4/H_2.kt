package b4

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/**
 * Obfuscated name of androidx.room.RoomDatabase (a class, so that Java can extend it), with the
 * obfuscated members the project calls.
 */
abstract class H_2 : RoomDatabase() {

    /** createOpenHelper(config), the support open helper factory the connection manager is given */
    fun g(config: androidx.room.DatabaseConfiguration) = createOpenHelper(config)

    /** internalInitInvalidationTracker, run from the open delegate's onOpen */
    fun s(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
