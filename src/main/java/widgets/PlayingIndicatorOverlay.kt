package widgets

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Over a cover: while [isPlaying], a dark scrim with three bouncing equalizer bars; otherwise
 * nothing is drawn.
 */
@Composable
fun PlayingIndicatorOverlay(isPlaying: Boolean, modifier: Modifier = Modifier) {
    if (!isPlaying) return
    val transition = rememberInfiniteTransition(label = "playing_indicator")
    Box(modifier.background(Color.Black.copy(alpha = 0.45f)), contentAlignment = Alignment.Center) {
        Row(
            Modifier.height(14.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // Each bar runs its own period, so the three never move in step.
            listOf(420, 560, 380).forEach { period ->
                val level by transition.animateFloat(
                    initialValue = 0.3f,
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(tween(period), RepeatMode.Reverse),
                    label = "bar"
                )
                Box(
                    Modifier.width(3.dp)
                        .fillMaxHeight(level)
                        .background(Color.White, RoundedCornerShape(1.dp))
                )
            }
        }
    }
}
