package m4

/** Obfuscated name of androidx.sqlite.db.SupportSQLiteDatabase. */
typealias a_2 = androidx.sqlite.db.SupportSQLiteDatabase
