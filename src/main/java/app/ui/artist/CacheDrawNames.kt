package app.ui.artist

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.CornerRadius

// GlowBorderDrawer's draw step: CacheDrawScope's member as it names it, and EdgeGlowDrawer in the form it calls.

/** CacheDrawScope.onDrawBehind with the draw step as a decompiled function class. */
fun CacheDrawScope.a(block: X7.c_2): DrawResult = onDrawBehind { block.invoke(this) }

/**
 * [EdgeGlowDrawer] as GlowBorderDrawer calls it: the bars' full length ([screenHeight]), width
 * ([topWidth]) and gap ([topHeight]), and the bars' [cornerRadius], which the draw takes packed.
 */
fun EdgeGlowDrawer(
    xBrush: Y.G_2, yBrush: Y.G_2, zBrush: Y.G_2, aBrush: Y.G_2,
    screenHeight: Float, topWidth: Float, topHeight: Float, strokeColor: Long,
    cornerRadius: CornerRadius,
): EdgeGlowDrawer = EdgeGlowDrawer(
    xBrush, yBrush, zBrush, aBrush, screenHeight, topWidth, topHeight, strokeColor,
    (cornerRadius.x.toRawBits().toLong() shl 32) or (cornerRadius.y.toRawBits().toLong() and 4294967295L),
)
