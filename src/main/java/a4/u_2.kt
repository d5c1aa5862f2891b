package a4

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection

/**
 * Obfuscated name of androidx.room.RoomOpenDelegate. The schema class overrides the obfuscated
 * one-letter members; each real callback of Room runs the matching one.
 */
abstract class u_2(version: Int, identityHash: String, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {

    /** createAllTables */
    abstract fun a(connection: SQLiteConnection)

    /** dropAllTables */
    abstract fun c(connection: SQLiteConnection)

    /** onCreate */
    abstract fun r(connection: SQLiteConnection)

    /** onOpen */
    abstract fun s(connection: SQLiteConnection)

    /** onPostMigrate (recreates the FTS sync triggers) */
    abstract fun t(connection: SQLiteConnection)

    /** onPreMigrate (drops the FTS sync triggers) */
    abstract fun u(connection: SQLiteConnection)

    /** onValidateSchema */
    abstract fun v(connection: SQLiteConnection): ValidationResult

    final override fun createAllTables(connection: SQLiteConnection) = a(connection)

    final override fun dropAllTables(connection: SQLiteConnection) = c(connection)

    final override fun onCreate(connection: SQLiteConnection) = r(connection)

    final override fun onOpen(connection: SQLiteConnection) = s(connection)

    final override fun onPostMigrate(connection: SQLiteConnection) = t(connection)

    final override fun onPreMigrate(connection: SQLiteConnection) = u(connection)

    final override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = v(connection)
}
