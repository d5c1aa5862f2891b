package app.library

import androidx.sqlite.db.SupportSQLiteDatabase
import b4.F_2

class DatabaseOpenCallback : F_2() {
    override fun a(db: SupportSQLiteDatabase) {
        // Connection pragmas; any failure here is ignored.
        runCatching {
            val cursor0 = db.query("PRAGMA journal_mode = WAL;")
            try {
                cursor0.moveToFirst()
            } finally {
                cursor0.close()
            }
            val cursor1 = db.query("PRAGMA synchronous = NORMAL;")
            try {
                cursor1.moveToFirst()
            } finally {
                cursor1.close()
            }
            // Waits up to 30 000 ms = 30 s for a locked database.
            val cursor2 = db.query("PRAGMA busy_timeout = 30000;")
            try {
                cursor2.moveToFirst()
            } finally {
                cursor2.close()
            }
            // Without this, the ON DELETE CASCADE rules in the schema are not enforced.
            val cursor3 = db.query("PRAGMA foreign_keys = ON;")
            try {
                cursor3.moveToFirst()
            } finally {
                cursor3.close()
            }
            // A negative size is in KiB: -4000 gives about 4000 KiB, roughly 3.9 MiB.
            val cursor4 = db.query("PRAGMA cache_size = -4000;")
            try {
                cursor4.moveToFirst()
            } finally {
                cursor4.close()
            }
        }
    }
}
