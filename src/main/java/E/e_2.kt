package E

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Obfuscated name of androidx.room.EntityDeleteOrUpdateAdapter: t is createQuery, j is bind.
 * (The same obfuscated name also carries static icon getters used by UI files; they go in a
 * companion object of this class.)
 */
abstract class e_2 : EntityDeleteOrUpdateAdapter<Any?>() {

    abstract fun t(): String

    abstract fun j(statement: SQLiteStatement, entity: Any?)

    final override fun createQuery(): String = t()

    final override fun bind(statement: SQLiteStatement, entity: Any?) = j(statement, entity)
}
