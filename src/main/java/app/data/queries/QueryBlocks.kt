package app.data.queries

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** The DAOs' name for the numbered query blocks of DatabaseActions. */
typealias QueryBlocks = DatabaseActions

/** Binds a list of ids to an IN (...) statement and runs it. */
typealias StatementBlocks = BindAndExecuteCallable

/** The update statement adapter of each entity table (selected by number). */
typealias EntityBinders = EntityUpdater

/** Runs [sqlStart], one placeholder per id and ")", with [ids] bound, as statement block [kind]. */
internal suspend fun RoomDatabase.runForIds(sqlStart: String, ids: List<String>, kind: Int) {
    val builder = StringBuilder(sqlStart)
    appendPlaceholders(builder, ids.size)
    builder.append(")")
    performSuspending(this, false, true, StatementBlocks(ids, builder.toString(), kind))
}

/** Runs [sql]; [row] makes each row an item from the statement and the indexes of [columns], in order. */
internal fun <T> SQLiteConnection.readRows(sql: String, vararg columns: String, row: (SQLiteStatement, IntArray) -> T): List<T> =
    prepare(sql).use { stmt ->
        val at = IntArray(columns.size) { getColumnIndexOrThrow(stmt, columns[it]) }
        val result = ArrayList<T>()
        while (stmt.step()) result.add(row(stmt, at))
        result
    }
