/*
 * Draws a fixed-height tappable card. The caller's modifier goes first, so its size or row weight
 * holds before the 96 dp height, the clip and the gradient are added. The icon then sits at the
 * top and the two text lines at the bottom.
 */
package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A library shortcut card (liked songs, local files): [icon] over [title] and [subtitle] on a
 * diagonal gradient of [gradientColors]; a tap runs [onClick]. The caller sizes it through
 * [modifier] (PlaylistSourcesItem gives each card an equal weight of the row).
 */
@Composable
fun titleSubtitleRow(
    title: String,
    subtitle: String,
    icon: ImageVector,
    gradientColors: List<Color>,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // Clipping before the gradient and the click keeps both the fill and the ripple inside the 16
    // dp corners. Padding comes last, so the whole card stays tappable while its content is inset
    // 14 dp.
    Box(
        modifier = modifier
            .height(96.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.linearGradient(gradientColors))
            .clickable(onClick = onClick)
            .padding(14.dp),
    ) {
        // matchParentSize stretches the column over the padded box, which lets SpaceBetween push
        // the icon up and the texts down.
        Column(verticalArrangement = Arrangement.SpaceBetween, modifier = Modifier.matchParentSize()) {
            Icon(icon, contentDescription = null, tint = Color.White, modifier = Modifier.size(24.dp))
            Column {
                // Both texts stay on one line, but only the title ends in an ellipsis.
                Text(title, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(subtitle, color = Color.White.copy(alpha = 0.8f), fontSize = 12.sp, maxLines = 1)
            }
        }
    }
}
