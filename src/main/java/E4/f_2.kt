package E4

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Obfuscated name of androidx.room.EntityInsertAdapter: m is createQuery, g is bind; I, H and B
 * insert one row, a list, and one row returning its rowid. (The same obfuscated name also carries
 * static icon getters used by UI files; they go in a companion object of this class.)
 */
abstract class f_2 : EntityInsertAdapter<Any?>() {

    abstract fun m(): String

    abstract fun g(statement: SQLiteStatement, entity: Any?)

    final override fun createQuery(): String = m()

    final override fun bind(statement: SQLiteStatement, entity: Any?) = g(statement, entity)

    fun I(connection: SQLiteConnection, entity: Any?) = insert(connection, entity)

    fun H(connection: SQLiteConnection, entities: Iterable<Any?>?) = insert(connection, entities)

    fun B(connection: SQLiteConnection, entity: Any?): Long = insertAndReturnId(connection, entity)
}
