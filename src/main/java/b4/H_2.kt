package b4

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

/**
 * Obfuscated name of androidx.room.RoomDatabase (a class, so that Java can extend it), with the
 * obfuscated members the project calls.
 */
abstract class H_2 : RoomDatabase() {

    /** assertNotMainThread */
    fun b() = assertNotMainThread()

    /** beginTransaction */
    @Suppress("DEPRECATION")
    fun c() = beginTransaction()

    /** setTransactionSuccessful */
    @Suppress("DEPRECATION")
    fun v() = setTransactionSuccessful()

    /** endTransaction */
    @Suppress("DEPRECATION")
    fun r() = endTransaction()

    /** internalInitInvalidationTracker, run from the open delegate's onOpen */
    fun s(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
