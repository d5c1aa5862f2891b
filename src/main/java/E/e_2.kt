package E

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Equalizer
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/**
 * Room's EntityDeleteOrUpdateAdapter under its obfuscated names (t = createQuery, j = bind). The
 * class R8 merged it with also holds statics: material icons (H Lock for private/two-factor,
 * F Equalizer, D Delete "Cancella") and kotlin's progression last-element helper (J).
 */
abstract class e_2 : EntityDeleteOrUpdateAdapter<Any?>() {
    abstract fun t(): String
    abstract fun j(statement: SQLiteStatement, o: Any?)

    override fun createQuery(): String = t()
    override fun bind(statement: SQLiteStatement, entity: Any?) = j(statement, entity)

    companion object {
        @JvmStatic fun H(): ImageVector = Icons.Filled.Lock
        @JvmStatic fun F(): ImageVector = Icons.Filled.Equalizer
        @JvmStatic fun D(): ImageVector = Icons.Filled.Delete

        /** Last element of the progression start..end by step (kotlin.internal getProgressionLastElement). */
        @JvmStatic fun J(start: Int, end: Int, step: Int): Int = when {
            step > 0 -> if (start >= end) end else end - mod(mod(end, step) - mod(start, step), step)
            step < 0 -> if (start <= end) end else end + mod(mod(start, -step) - mod(end, -step), -step)
            else -> throw IllegalArgumentException("Step is zero.")
        }

        private fun mod(a: Int, b: Int): Int {
            val m = a % b
            return if (m >= 0) m else m + b
        }
    }
}
