// The card modifiers compose.PlaylistImportLambda's queue and selection kinds chain.
package app.library.modifiers

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import components.glassBackground as glassFill

/** A tap that runs [onClick]. */
fun Modifier.bounceClick(onClick: () -> Unit): Modifier = clickable(onClick = onClick)

/** The rounded translucent fill with its edge (components.glassBackground); a wider [borderWidth] thickens the edge. */
fun Modifier.glassBackground(cornerRadius: Dp, backgroundColor: Color, borderColor: Color, borderWidth: Dp = 1.dp): Modifier =
    glassFill(cornerRadius, backgroundColor, borderColor)
        .let { if (borderWidth > 1.dp) it.border(borderWidth, borderColor, RoundedCornerShape(cornerRadius)) else it }
