package app.ui.screens2

import A0.*
import androidx.compose.ui.unit.dp
import f1.*

class SliderDragLambda(
    @JvmField val sizeSource: f1.v_2,
    @JvmField val fractionState: A0.m0_2,
    @JvmField val maxFraction: Float,
) : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val event = p1 as f1.s_2
        event.a()
        // The track is drawn inset by the dragged thumb's radius at each end.
        val thumbRadiusPx = with(sizeSource as f1.I_2) { 8.dp.toPx() }
        // width is stored in the upper 32 bits of the packed size
        val totalWidthPv = run { val v = (sizeSource as f1.I_2).k0; (v shr 32).toInt().toFloat() } - 2f * thumbRadiusPx
        // The width is floored at 1 so the division below never divides by zero. A width of 0
        // becomes 1.
        val widthPv = if (totalWidthPv < 1f) 1f else totalWidthPv
        val dx = java.lang.Float.intBitsToFloat((event.c shr 32).toInt())
        // Example: dx 150 past the track start over a track of 300 gives 0.5, and a maxFraction of
        // 0.8 stores 0.4. A drag outside the track is clamped to 0 or 1 first.
        val pctUnit = ((dx - thumbRadiusPx) / widthPv).coerceIn(0f, 1f)
        val pctScaled = pctUnit * maxFraction
        fractionState.i(pctScaled)
        return Unit
    }
}
