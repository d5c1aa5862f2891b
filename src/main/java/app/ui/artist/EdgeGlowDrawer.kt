/*
 * Reads four Y.G_2 holders in top, right, bottom, left order and scales `scale` by each holder's
 * float value. It then passes packed offset and size Longs with both colors to drawScope.s.
 */
package app.ui.artist
import Y.Q
import V0.s

class EdgeGlowDrawer(
    val stateTop: Y.G_2,
    val stateRight: Y.G_2,
    val stateBottom: Y.G_2,
    val stateLeft: Y.G_2,
    val scale: Float,
    val strokeWidth: Float,
    val dashSpacing: Float,
    val strokeColor: Long,
    val glowColor: Long
) : X7.c_2 {
    override fun invoke(o: Any?): Any? {
        val drawScope = o as V0.d_2
        val alphas = floatArrayOf(
            (stateTop.Q.value as Number).toFloat(),
            (stateRight.Q.value as Number).toFloat(),
            (stateBottom.Q.value as Number).toFloat(),
            (stateLeft.Q.value as Number).toFloat()
        )
        for (i in 0 until 4) {
            val alpha = alphas[i]
            val length = scale * alpha

            // Offset and size are packed as two float bits: first value high, second value low.
            val topOffset = (dashSpacing + strokeWidth) * i
            // With scale 100, value 0.25, strokeWidth 6, dashSpacing 4 and i = 2, the first value
            // is 20, the second 75, and size packs 6 and 25. The mask keeps only the low 32 bits,
            // so sign extension of the second value's bits cannot overwrite the high half.
            val leftOffset = (topOffset.toRawBits().toLong() shl 32) or ((scale - length).toRawBits().toLong() and 4294967295L)
            val size = (strokeWidth.toRawBits().toLong() shl 32) or (length.toRawBits().toLong() and 4294967295L)

            drawScope.s(
                strokeColor,
                leftOffset,
                size,
                glowColor
            )
        }
        return J7.q_2.a
    }
}
