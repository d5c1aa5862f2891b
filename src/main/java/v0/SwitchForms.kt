/*
 * Builds SwitchColors for callers that hold only a Composer and raw color bits. Each checked-state
 * color takes either the caller's value or the default read first.
 */
package v0

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composer

/** SwitchDefaults.colors (mangled: Color parameters) for [q1_2.m]; the mask keeps the real parameter positions. */
object SwitchForms {
    @JvmStatic fun colors(checkedThumb: Long, checkedTrack: Long, checkedBorder: Long, checkedIcon: Long, c: Composer, mask: Int): SwitchColors =
        composeValue(c) {
            val d = SwitchDefaults.colors()
            // pick applies col's mask rule locally: a set bit 1, 2, 4 or 8 selects the default
            // thumb, track, border or icon color.
            fun pick(raw: Long, bit: Int, default: androidx.compose.ui.graphics.Color) = if (mask and bit == 0) Raw.color(raw) else default
            SwitchDefaults.colors(
                checkedThumbColor = pick(checkedThumb, 1, d.checkedThumbColor),
                checkedTrackColor = pick(checkedTrack, 2, d.checkedTrackColor),
                checkedBorderColor = pick(checkedBorder, 4, d.checkedBorderColor),
                checkedIconColor = pick(checkedIcon, 8, d.checkedIconColor),
            )
        }
}
