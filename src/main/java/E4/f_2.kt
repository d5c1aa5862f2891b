package E4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * Obfuscated name of androidx.room.EntityInsertAdapter: m is createQuery, g is bind; I, H and B
 * insert one row, a list, and one row returning its rowid. The class R8 merged it with also holds
 * material icons, reached as statics: q Close ("Chiudi"), v Edit ("Rinomina", "Modifica"), w Email
 * (the e-mail verification step); b is DialogHost's PopulateVisibleList.
 */
abstract class f_2 : EntityInsertAdapter<Any?>() {

    abstract fun m(): String

    abstract fun g(statement: SQLiteStatement, entity: Any?)

    final override fun createQuery(): String = m()

    final override fun bind(statement: SQLiteStatement, entity: Any?) = g(statement, entity)

    fun I(connection: SQLiteConnection, entity: Any?) = insert(connection, entity)

    fun H(connection: SQLiteConnection, entities: Iterable<Any?>?) = insert(connection, entities)

    fun B(connection: SQLiteConnection, entity: Any?): Long = insertAndReturnId(connection, entity)

    companion object {
        @JvmStatic fun q(): ImageVector = Icons.Filled.Close
        @JvmStatic fun v(): ImageVector = Icons.Filled.Edit
        @JvmStatic fun w(): ImageVector = Icons.Filled.Email

        /** A content block restarted with the caller's composer (ActionLambda kind 0). */
        @JvmStatic fun a(content: androidx.compose.runtime.internal.ComposableLambda, composer: androidx.compose.runtime.Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
            content.invoke(composer, 0)
        }

        /** DialogHost's PopulateVisibleList(transitionsInProgress) on [visible], as its restart lambda (RoomActionLambda 0) calls it. */
        @JvmStatic fun b(visible: androidx.compose.runtime.snapshots.SnapshotStateList<*>, transitionsInProgress: List<*>, composer: androidx.compose.runtime.Composer, changed: Int) {
            @Suppress("UNCHECKED_CAST")
            app.importer.NavContentAccess.populateVisibleList(
                visible as MutableList<androidx.navigation.NavBackStackEntry>,
                transitionsInProgress as Collection<androidx.navigation.NavBackStackEntry>, composer, changed,
            )
        }
    }
}
