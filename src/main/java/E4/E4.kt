package E4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.SQLiteStatement
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.model.WorkProgressDao

// Obfuscated names of androidx.work.impl.model, androidx.sqlite and androidx.room (merged by R8).
typealias b_2 = WorkProgressDao
typealias c_2 = SQLiteDriver

/** WorkProgress(workSpecId, progress); the progress comes from a platform-typed (Java) read. */
fun m_2(workSpecId: String, progress: androidx.work.Data?): WorkProgress = WorkProgress(workSpecId, progress!!)

/** EntityUpsertAdapter(insertAdapter, updateAdapter); [kind] is R8's marker of the merged class. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun e_2(kind: Int, insertAdapter: Any, updateAdapter: Any): EntityUpsertAdapter<Any?> =
    EntityUpsertAdapter(insertAdapter as EntityInsertAdapter<Any?>, updateAdapter as EntityDeleteOrUpdateAdapter<Any?>)

/** EntityUpsertAdapter.upsert(connection, entities) */
fun EntityUpsertAdapter<Any?>.H(connection: SQLiteConnection, entities: Iterable<Any?>) = upsert(connection, entities)

/** WorkProgressDao.insert(progress) */
fun WorkProgressDao.f(progress: WorkProgress) = insert(progress)

/** SQLiteDriver.open(fileName) */
fun SQLiteDriver.d(fileName: String): SQLiteConnection = open(fileName)

/**
 * Room's EntityInsertAdapter under its obfuscated names (m = createQuery, g = bind). The class
 * R8 merged it with also holds material icons, reached as statics: q Close ("Chiudi"),
 * v Edit ("Rinomina", "Modifica"), w Email (the e-mail verification step).
 */
abstract class f_2 : EntityInsertAdapter<Any?>() {
    abstract fun m(): String
    abstract fun g(statement: SQLiteStatement, entity: Any?)

    override fun createQuery(): String = m()
    override fun bind(statement: SQLiteStatement, entity: Any?) = g(statement, entity)

    companion object {
        @JvmStatic fun q(): ImageVector = Icons.Filled.Close
        @JvmStatic fun v(): ImageVector = Icons.Filled.Edit
        @JvmStatic fun w(): ImageVector = Icons.Filled.Email
    }
}
