@file:JvmName("TimestampHolder")

package geometry

import androidx.compose.ui.geometry.Offset

/** compose's Offset of a packed offset (x in the high 32 bits, y in the low), as Java reads one. */
private fun offset(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

/** compose's Offset, as Kotlin callers name a packed point (built from its packed value). */
typealias TimestampHolder = Offset

/** Offset equality of two packed offsets. */
fun isEqual(a: Long, b: Long): Boolean = offset(a) == offset(b)

/** Offset's text of a packed offset, e.g. "Offset(1.0, 2.0)". */
fun format(packed: Long): String = offset(packed).toString()

/** The packed value of a boxed Offset (throws ClassCastException for anything else). */
fun packed(offset: Any?): Long = (offset as Offset).let { (it.x.toRawBits().toLong() shl 32) or (it.y.toRawBits().toLong() and 0xFFFFFFFFL) }
