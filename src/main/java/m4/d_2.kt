package m4

import androidx.sqlite.db.SupportSQLiteProgram

/**
 * Obfuscated name of the statement side of androidx.sqlite.db.SupportSQLiteStatement, with the one
 * member the project's framework statement wrapper implements.
 */
interface d_2 : SupportSQLiteProgram {
    fun executeUpdateDelete(): Int
}
