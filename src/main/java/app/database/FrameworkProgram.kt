/*
 * Wraps an Android SQLiteProgram as a SupportSQLiteProgram, passing each bind, clear and close
 * call straight to it with the same index and value.
 */
package app.database

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * The class is open for subclassing, but the pass-through methods are final, so subclasses cannot
 * change how values reach the wrapped program.
 */
internal open class FrameworkProgram(
    private val program: SQLiteProgram
) : SupportSQLiteProgram {
    final override fun bindBlob(index: Int, value: ByteArray) {
        program.bindBlob(index, value)
    }

    final override fun close() {
        program.close()
    }

    final override fun bindNull(index: Int) {
        program.bindNull(index)
    }

    final override fun bindDouble(index: Int, value: Double) {
        program.bindDouble(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        program.bindLong(index, value)
    }

    final override fun bindString(index: Int, value: String) {
        program.bindString(index, value)
    }

    final override fun clearBindings() {
        program.clearBindings()
    }
}
