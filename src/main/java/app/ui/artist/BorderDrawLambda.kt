/*
 * Builds a cache-draw callback that turns the fixed dp sizes into pixels for the current density,
 * then hands them to DotsDrawBehindLambda with the three DotState values, which become the heights
 * of the first, second and third bar whatever their names.
 */
package app.ui.artist

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Tre barre animate su uno sfondo pieno.
internal fun BorderDrawLambda(
    backgroundColor: Color,
    barColor: Color,
    borderAlpha: DotState,
    dotX: DotState,
    isRight: DotState
): Function1<CacheDrawScope, DrawResult> {
    return fun CacheDrawScope.(): DrawResult {
        val strokeWidth = 2.5.dp.toPx()
        val dotSpacing = 2.5.dp.toPx()
        val cornerRadius = CornerRadius(1.5.dp.toPx(), 1.5.dp.toPx())
        // The group width is three bar widths plus two gaps, so at 2.5 dp each it is 12.5 dp,
        // which the draw step uses to centre the bars.
        return onDrawBehind(
            DotsDrawBehindLambda(
                backgroundColor,
                2 * dotSpacing + 3 * strokeWidth,
                barColor,
                strokeWidth,
                cornerRadius,
                dotSpacing,
                borderAlpha,
                dotX,
                isRight
            )
        )
    }
}
