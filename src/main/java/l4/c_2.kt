package l4

import androidx.sqlite.SQLiteStatement

/** Obfuscated name of androidx.sqlite.SQLiteStatement and its members. */
typealias c_2 = SQLiteStatement

/** bindText */
fun SQLiteStatement.K(index: Int, value: String) = bindText(index, value)

/** bindLong, value first */
fun SQLiteStatement.g(value: Long, index: Int) = bindLong(index, value)

/** bindLong of an Int column, value first */
fun SQLiteStatement.g(value: Int, index: Int) = bindLong(index, value.toLong())

/** bindNull */
fun SQLiteStatement.d(index: Int) = bindNull(index)

/** step */
fun SQLiteStatement.a0(): Boolean = step()

/** getText */
fun SQLiteStatement.p(index: Int): String = getText(index)

/** bindDouble of a Float column */
fun SQLiteStatement.e(index: Int, value: Float) = bindDouble(index, value.toDouble())
