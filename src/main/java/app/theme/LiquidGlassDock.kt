package app.theme

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * The navigation dock's glass: a dark tint that thickens toward the bottom edge, under a thin
 * light line along its top.
 */
fun Modifier.liquidGlassDock(): Modifier =
    this
        .background(Brush.verticalGradient(listOf(Color(0xB3121414), Color(0xF2121414))))
        .drawBehind {
            drawLine(Color.White.copy(alpha = 0.08f), Offset(0f, 0f), Offset(size.width, 0f), strokeWidth = 1f)
        }
