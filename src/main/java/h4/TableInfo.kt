package h4

import androidx.room.util.FtsTableInfo
import androidx.room.util.TableInfo

/** Obfuscated names of androidx.room.util.TableInfo and its parts. */
typealias t_2 = TableInfo

typealias q_2 = TableInfo.Column

typealias r_2 = TableInfo.ForeignKey

typealias s_2 = TableInfo.Index

typealias o_2 = FtsTableInfo

/**
 * TableInfo.Column with the obfuscated argument order: primary key position, created-from, name,
 * type, default value, not-null.
 */
fun q_2(
    primaryKeyPosition: Int,
    createdFrom: Int,
    name: String,
    type: String,
    defaultValue: String?,
    notNull: Boolean,
): TableInfo.Column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

/**
 * FtsTableInfo from columns and options; the obfuscated call names no table, so both sides of a
 * comparison carry the same empty name and only columns and options decide equality.
 */
fun o_2(columns: Set<String>, options: Set<String>): FtsTableInfo = FtsTableInfo("", columns, options)
