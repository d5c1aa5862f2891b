package b4

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Obfuscated name of RoomDatabase.Callback; a is the open callback (connection pragmas), run by
 * Room each time the database is opened.
 */
abstract class F_2 : RoomDatabase.Callback() {

    open fun a(db: SupportSQLiteDatabase) {
    }

    override fun onOpen(db: SupportSQLiteDatabase) = a(db)
}
