package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Obfuscated SizeKt as the app calls it (dp as plain numbers; the decompiled lines give Int or Float). */
object d_2 {
    /** size(dp) */
    @JvmStatic fun m(modifier: Modifier, size: Number): Modifier = modifier.size(size.toFloat().dp)
    /** fillMaxWidth(fraction) */
    @JvmStatic fun e(modifier: Modifier, fraction: Number): Modifier = modifier.fillMaxWidth(fraction.toFloat())
    /** fillMaxHeight(fraction) */
    @JvmStatic fun c(modifier: Modifier, fraction: Number): Modifier = modifier.fillMaxHeight(fraction.toFloat())
    /** fillMaxSize() (an image filling its box) */
    @JvmStatic fun d(modifier: Modifier): Modifier = modifier.fillMaxSize()
    /** wrapContentHeight() (a card as tall as its content) */
    @JvmStatic fun s(modifier: Modifier): Modifier = modifier.wrapContentHeight()
    /** height(dp) */
    @JvmStatic fun g(modifier: Modifier, height: Number): Modifier = modifier.height(height.toFloat().dp)
    /** width(dp) */
    @JvmStatic fun q(modifier: Modifier, width: Number): Modifier = modifier.width(width.toFloat().dp)
    /** heightIn(min, max) with the $default mask (1 min, 2 max) */
    @JvmStatic fun r(modifier: Modifier, min: Number, max: Number, mask: Int): Modifier =
        modifier.heightIn(
            min = if (mask and 1 != 0) androidx.compose.ui.unit.Dp.Unspecified else min.toFloat().dp,
            max = if (mask and 2 != 0) androidx.compose.ui.unit.Dp.Unspecified else max.toFloat().dp)
    /** heightIn(min, max) with the $default mask (1 min, 2 max), as called for a dialog's height bound */
    @JvmStatic fun i(modifier: Modifier, min: Number, max: Number, mask: Int): Modifier = r(modifier, min, max, mask)
}
