/*
 * Adapts a FrameworkDatabase to SupportSQLiteOpenHelper and builds it lazily, on the first
 * readable or writable database request. The write-ahead-logging choice is kept in walEnabled, so
 * a value set before the database exists is applied when it is built.
 */
package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

internal class FrameworkOpenHelper(
    private val context: Context,
    override val databaseName: String?,
    private val callback: SupportSQLiteOpenHelper.Callback,
    private val readOnly: Boolean,
    private val enableWal: Boolean,
) : SupportSQLiteOpenHelper {

    /**
     * The lazy block runs after construction, so walEnabled already holds its latest value when
     * the block reads it.
     */
    private val lazyDelegate = lazy {
        FrameworkDatabase(context, databaseName, callback, readOnly, enableWal).also {
            it.setWriteAheadLoggingEnabled(walEnabled)
        }
    }
    private var walEnabled = false

    override fun close() {
        // Closing before any database was requested does nothing rather than creating one.
        if (lazyDelegate.isInitialized()) lazyDelegate.value.close()
    }

    override val writableDatabase: SupportSQLiteDatabase
        get() = lazyDelegate.value.getSupportDatabase(true)

    override val readableDatabase: SupportSQLiteDatabase
        get() = lazyDelegate.value.getSupportDatabase(false)

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (lazyDelegate.isInitialized()) {
            lazyDelegate.value.setWriteAheadLoggingEnabled(enabled)
        }
        walEnabled = enabled
    }
}
