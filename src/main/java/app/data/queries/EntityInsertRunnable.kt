/*
 * Runs one of PlaylistDao's two inserters on a connection: mode 0 uses trackInserter, and any
 * other mode uses crossRefInserter.
 */
package app.data.queries

import androidx.sqlite.SQLiteConnection
import E4.H

class EntityInsertRunnable(val dao: PlaylistDao, val items: List<Any?>, val mode: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val connection = arg as SQLiteConnection
        if (mode == 0) {
            dao.trackInserter.H(connection, items)
        } else {
            dao.crossRefInserter.H(connection, items)
        }
    }
}
