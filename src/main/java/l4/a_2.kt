package l4

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** Obfuscated name of androidx.sqlite.SQLiteConnection. */
typealias a_2 = SQLiteConnection

/** prepare */
fun SQLiteConnection.m0(sql: String): SQLiteStatement = prepare(sql)
