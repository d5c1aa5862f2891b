package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Obfuscated PaddingKt as the app calls it (dp as plain numbers; the decompiled lines give Int or Float). */
object a_2 {
    /** padding(all) */
    @JvmStatic fun k(modifier: Modifier, all: Number): Modifier = modifier.padding(all.toFloat().dp)
    /** padding(horizontal, vertical) */
    @JvmStatic fun l(modifier: Modifier, horizontal: Number, vertical: Number): Modifier =
        modifier.padding(horizontal = horizontal.toFloat().dp, vertical = vertical.toFloat().dp)
    /** padding(start, top, end, bottom) with the $default mask (1 start, 2 top, 4 end, 8 bottom) */
    @JvmStatic fun o(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.toFloat().dp,
            top = if (mask and 2 != 0) 0.dp else top.toFloat().dp,
            end = if (mask and 4 != 0) 0.dp else end.toFloat().dp,
            bottom = if (mask and 8 != 0) 0.dp else bottom.toFloat().dp,
        )
    /** padding(horizontal, vertical) with the $default mask (1 horizontal, 2 vertical) */
    @JvmStatic fun m(modifier: Modifier, horizontal: Number, vertical: Number, mask: Int): Modifier =
        modifier.padding(horizontal = if (mask and 1 != 0) 0.dp else horizontal.toFloat().dp, vertical = if (mask and 2 != 0) 0.dp else vertical.toFloat().dp)
    /** PaddingValues(horizontal, vertical) with the $default mask (1 horizontal, 2 vertical) */
    @JvmStatic fun b(horizontal: Number, vertical: Number, mask: Int): PaddingValues =
        PaddingValues(horizontal = if (mask and 1 != 0) 0.dp else horizontal.toFloat().dp, vertical = if (mask and 2 != 0) 0.dp else vertical.toFloat().dp)
    /**
     * A square box: aspectRatio(1f) (R8 merged AspectRatioKt here and folded the one ratio the app
     * passes). Read from its one use, TrackCardContent: the card's circle glow and its square
     * 22 dp-rounded cover at 92% need a square box (inferred, not confirmed).
     */
    @JvmStatic fun e(modifier: Modifier): Modifier = modifier.aspectRatio(1f)
}
