package E4

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityUpsertAdapter
import androidx.sqlite.SQLiteConnection

/**
 * Obfuscated name of androidx.room.EntityUpsertAdapter (insert, and update where the key exists).
 * The leading Int is the shrinker's merged-class id and selects nothing here.
 */
class e_2(classId: Int, insertAdapter: f_2, updateAdapter: EntityDeleteOrUpdateAdapter<Any?>) {

    private val adapter = EntityUpsertAdapter(insertAdapter, updateAdapter)

    fun I(connection: SQLiteConnection, entity: Any?) = adapter.upsert(connection, entity)

    fun H(connection: SQLiteConnection, entities: Iterable<Any?>?) = adapter.upsert(connection, entities)
}
