package encoding

import android.os.Parcel
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * compose-ui's internal EncodeHelper (a span style written into a Parcel for the clipboard):
 * [mask] 1 is its constructor's default, a fresh Parcel.
 */
class SpanEncoder(mask: Int) {
    var parcel: Parcel = Parcel.obtain()

    fun writeByte(value: Byte) = parcel.writeByte(value)

    fun writeFloat(value: Float) = parcel.writeFloat(value)

    /** The unit's type (0 unspecified, 1 sp, 2 em), then its value when it has one. */
    fun writeTextUnit(unit: TextUnit) {
        val type = unit.type
        val code: Byte = when (type) {
            TextUnitType.Sp -> 1
            TextUnitType.Em -> 2
            else -> 0
        }
        writeByte(code)
        if (type != TextUnitType.Unspecified) {
            writeFloat(unit.value)
        }
    }
}
