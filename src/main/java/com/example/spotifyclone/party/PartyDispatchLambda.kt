/*
 * This one callable class covers several small jobs, and the mode fixed at construction decides
 * what invoke does. It can forward to PartyClient.configureRequest, delete or read tombstone rows
 * through a raw SQLiteConnection, or install a gradient in a CacheDrawScope. The argument is cast
 * to the type that mode expects, so an argument of the wrong type fails with ClassCastException.
 */
package com.example.spotifyclone.party

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.example.spotifyclone.data.entities.DeletedEntityEntity

/**
 * Shared function object: [mode] picks the body that runs, [value] is the captured argument
 * (a timeout, a timestamp or a packed color depending on the mode).
 */
class PartyDispatchLambda(
    @JvmField val value: Long,
    @JvmField val mode: Int
) : (Any?) -> Any? {

    /**
     * Modes 0, 1 and 2 are matched exactly; every other mode value, negative ones included, falls
     * through to the gradient branch.
     */
    override fun invoke(o: Any?): Any? = when (mode) {
        // Passes the captured value and the argument to PartyClient.configureRequest and returns
        // whatever it returns.
        0 -> PartyClient.configureRequest(value, o as b7.r_2)
        1 -> {
            // Purges at most 250 of the oldest tombstones older than the given time (seconds are scaled to ms)
            val connection = o as SQLiteConnection
            // The CASE expression treats a deletedAt from 1 to 9999999999 as seconds, so
            // 1700000000 is compared as 1700000000000. Larger values, zero and negative ones are
            // compared unchanged, so a zero deletedAt is older than any positive cutoff.
            val statement = connection.prepare("\n        DELETE FROM deleted_entities\n        WHERE id IN (\n            SELECT id FROM deleted_entities\n            WHERE (CASE WHEN deletedAt > 0 AND deletedAt <= 9999999999 THEN deletedAt * 1000 ELSE deletedAt END) < ?\n            ORDER BY (CASE WHEN deletedAt > 0 AND deletedAt <= 9999999999 THEN deletedAt * 1000 ELSE deletedAt END) ASC\n            LIMIT 250\n        )\n    ")
            try {
                statement.bindLong(1, value)
                // A DELETE yields no rows, so a single step runs it; the changed-row count read
                // right after it becomes this mode's result.
                statement.step()
                getTotalChangedRows(connection)
            } finally {
                // Closing in finally releases the prepared statement even when binding, stepping
                // or counting throws.
                statement.close()
            }
        }
        2 -> {
            val connection = o as SQLiteConnection
            // Uses the same seconds-to-milliseconds normalization as the purge, but with a strict
            // greater-than, so a row exactly at value is excluded; rows come oldest first with no
            // limit.
            val statement = connection.prepare("\n        SELECT * FROM deleted_entities\n        WHERE (CASE WHEN deletedAt > 0 AND deletedAt <= 9999999999 THEN deletedAt * 1000 ELSE deletedAt END) > ?\n        ORDER BY (CASE WHEN deletedAt > 0 AND deletedAt <= 9999999999 THEN deletedAt * 1000 ELSE deletedAt END) ASC\n    ")
            try {
                statement.bindLong(1, value)
                // Column positions are looked up by name once, before the loop, and a missing
                // column throws.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val typeIndex = getColumnIndexOrThrow(statement, "type")
                val deletedAtIndex = getColumnIndexOrThrow(statement, "deletedAt")
                val result = ArrayList<DeletedEntityEntity>()
                while (statement.step()) {
                    val id = statement.getText(idIndex)
                    val type = statement.getText(typeIndex)
                    // The raw stored deletedAt is copied, not the normalized one, so the returned
                    // entities may mix seconds and milliseconds.
                    val deletedAt = statement.getLong(deletedAtIndex)
                    result.add(DeletedEntityEntity(id, type, deletedAt))
                }
                result
            } finally {
                statement.close()
            }
        }
        else -> {
            val scope = o as CacheDrawScope
            // value holds packed color bits; toULong reinterprets them without changing any bit.
            val color = Color(value.toULong())
            // With the default clamp mode, the top 28% of the height stays transparent and
            // everything below 82% is the solid color. For a height of 1000 the fade runs from y
            // 280 to 820, passing 40% and 85% alpha on the way.
            val brush = Brush.verticalGradient(
                listOf(Color.Transparent, color.copy(alpha = 0.4f), color.copy(alpha = 0.85f), color),
                startY = scope.size.height * 0.28f,
                endY = scope.size.height * 0.82f
            )
            // The brush is built in the cache block and reused by each draw until the size or a
            // state read in that block changes.
            scope.onDrawBehind { drawRect(brush) }
        }
    }
}
