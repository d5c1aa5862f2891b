package w4

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Obfuscated facade; o is androidx.sqlite's SQLiteConnection.execSQL, used by the schema delegate.
 * (The same obfuscated class also names icon getters used by the UI files; those belong with them.)
 */
object r_2 {
    @JvmStatic
    fun o(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
