package effects

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The glass look of the mini player and the quick-action tiles: a dark tint at 0.88 alpha over
// the clipped shape, edged by a white gradient border (brighter at the top), as the inlined glass
// card of the charts screen draws it.

private val glassTint = Color(0xFF1E1F20).copy(alpha = 0.88f)

private val glassEdge = Brush.verticalGradient(
    listOf(Color.White.copy(alpha = 0.28f), Color.White.copy(alpha = 0.05f), Color.White.copy(alpha = 0.12f))
)

private fun Modifier.glass(shape: Shape, elevation: Dp): Modifier =
    this
        .shadow(elevation, shape, clip = false)
        .clip(shape)
        .background(glassTint, shape)
        .border(1.dp, glassEdge, shape)

/** A glass card with corners of [cornerRadius], lifted by a shadow of [elevation]. */
fun Modifier.glassSurface(cornerRadius: Dp, elevation: Dp): Modifier =
    glass(RoundedCornerShape(cornerRadius), elevation)

/** A round glass button face; [radius] is half the button's size. */
fun Modifier.glassCircle(radius: Dp): Modifier =
    glass(CircleShape, radius / 4)
