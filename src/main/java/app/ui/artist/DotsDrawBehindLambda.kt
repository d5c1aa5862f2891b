/*
 * Builds a draw-behind callback that reads each DotState value when it draws, not when the
 * callback is built. Changing a value therefore changes a bar's height on the next draw without
 * rebuilding the callback.
 */
package app.ui.artist

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Riempie lo sfondo e disegna tre barre centrate, ciascuna alta quanto il valore (in dp) del proprio stato.
internal fun DotsDrawBehindLambda(
    backgroundColor: Color,
    totalWidth: Float,
    barColor: Color,
    strokeWidth: Float,
    cornerRadius: CornerRadius,
    dotSpacing: Float,
    x1: DotState,
    x2: DotState,
    x3: DotState
): Function1<DrawScope, Unit> = fun DrawScope.() {
    drawRect(color = backgroundColor)
    // For example, a width of 100 px and a totalWidth of 37.5 px give startX 31.25. The bars then
    // start at startX, at startX plus one bar and gap, and at startX plus two.
    val startX = (size.width - totalWidth) / 2f
    val centerY = size.height / 2f
    val h1 = x1.value.dp.toPx()
    // Moving the top up by half the height keeps the bar centred on centerY. A value of 0 draws a
    // bar with no height.
    drawRoundRect(color = barColor, topLeft = Offset(startX, centerY - h1 / 2f), size = Size(strokeWidth, h1), cornerRadius = cornerRadius)
    val h2 = x2.value.dp.toPx()
    drawRoundRect(color = barColor, topLeft = Offset(startX + strokeWidth + dotSpacing, centerY - h2 / 2f), size = Size(strokeWidth, h2), cornerRadius = cornerRadius)
    val h3 = x3.value.dp.toPx()
    drawRoundRect(color = barColor, topLeft = Offset((strokeWidth + dotSpacing) * 2f + startX, centerY - h3 / 2f), size = Size(strokeWidth, h3), cornerRadius = cornerRadius)
}
