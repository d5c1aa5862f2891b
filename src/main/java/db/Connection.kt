package db

/** The queries' name for androidx.sqlite.SQLiteConnection. */
typealias Connection = androidx.sqlite.SQLiteConnection
