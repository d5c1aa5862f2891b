package app.library

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.data.queries.readRows
import app.viewmodel.DataAction
import kotlinx.coroutines.flow.Flow

// Library snapshot entries (`library_entries`), keyed by category and item id.
class StatsRepository(val db: RoomDatabase) {

    internal val insertAdapter = EntityInsertAdapter(0)

    // Every entry, grouped by category in display order; emits again on each change.
    fun getLibraryEntries(): Flow<List<LibraryEntry>> =
        createFlow(db, false, arrayOf("library_entries")) { connection ->
            connection.readRows(
                "SELECT * FROM library_entries ORDER BY category ASC, position ASC", "category", "itemId", "position", "payload", "updatedAt"
            ) { stmt, at ->
                LibraryEntry(
                    stmt.getText(at[0]), stmt.getText(at[1]), stmt.getLong(at[2]).toInt(),
                    stmt.getText(at[3]), stmt.getLong(at[4])
                )
            }
        }

    fun observeSnapshots(): Flow<List<LibraryEntry>> = getLibraryEntries()

    // 1 once the one-time import from the old preferences store has been recorded, else 0.
    suspend fun hasMetadataKey(): Int =
        performSuspending(db, true, false) { connection ->
            connection.prepare(
                "SELECT COUNT(*) FROM library_entries WHERE category = 'metadata' AND itemId = 'shared_preferences_v1'"
            ).use { stmt -> if (stmt.step()) stmt.getLong(0).toInt() else 0 }
        }

    // Every entry updated after [since] (epoch ms; 0 gives them all), by category and position; read-only.
    suspend fun query(since: Long): List<LibraryEntry> =
        performSuspending(db, true, false) { connection ->
            connection.prepare(
                "SELECT * FROM library_entries WHERE updatedAt > ? ORDER BY category ASC, position ASC"
            ).use { stmt ->
                stmt.bindLong(1, since)
                val columns = listOf("category", "itemId", "position", "payload", "updatedAt").map { getColumnIndexOrThrow(stmt, it) }
                val rows = mutableListOf<LibraryEntry>()
                while (stmt.step()) {
                    rows += LibraryEntry(
                        stmt.getText(columns[0]), stmt.getText(columns[1]), stmt.getLong(columns[2]).toInt(),
                        stmt.getText(columns[3]), stmt.getLong(columns[4])
                    )
                }
                rows
            }
        }

    // The entries of one category in position order.
    @Suppress("UNCHECKED_CAST")
    suspend fun getEntries(category: String): List<LibraryEntry> =
        performSuspending(db, true, false, DataAction(category, 5)) as List<LibraryEntry>

    // Replaces an entry with the same category and item id.
    suspend fun insertEntry(entry: LibraryEntry) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(insertAdapter.m()).use { stmt ->
                insertAdapter.g(stmt, entry)
                stmt.step()
            }
        }
    }

    suspend fun deleteAll() {
        performSuspending(db, false, true) { connection ->
            connection.prepare("DELETE FROM library_entries").use { it.step() }
        }
    }

    // Runs one of the numbered query blocks and returns what it reads.
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> runOnDatabase(block: (SQLiteConnection) -> Any?, isReadOnly: Boolean, inTransaction: Boolean): T =
        performSuspending(db, isReadOnly, inTransaction, block) as T
}
