package h4

import androidx.room.RoomDatabase
import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** Obfuscated merged facade of androidx.room.util helpers (DBUtil, statement and schema utils). */
object p_2 {

    /** getColumnIndex: -1 when the column is absent. */
    @JvmStatic
    fun b(statement: SQLiteStatement, name: String): Int = getColumnIndex(statement, name)

    /** getColumnIndexOrThrow. */
    @JvmStatic
    fun j(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)

    /** TableInfo.read. */
    @JvmStatic
    fun r(connection: SQLiteConnection, tableName: String): TableInfo = TableInfo.read(connection, tableName)

    /** dropFtsSyncTriggers. */
    @JvmStatic
    fun e(connection: SQLiteConnection) = dropFtsSyncTriggers(connection)

    /** The options of an FTS CREATE VIRTUAL TABLE statement, as FtsTableInfo parses them. */
    @JvmStatic
    fun n(createSql: String): Set<String> = FtsTableInfo("", emptySet(), createSql).options

    /** performBlocking with the block first: runs it on a connection of db. */
    @JvmStatic
    fun <R> p(block: (SQLiteConnection) -> R, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): R =
        performBlocking(db, isReadOnly, inTransaction, block)
}
