package widgets

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import app.ui.artist.BorderDrawLambda

/**
 * Over a cover: while [isPlaying], the first commit's dark scrim with three bars (BorderDrawLambda),
 * each bouncing at its own pace (heights in dp); otherwise nothing is drawn.
 */
@Composable
fun PlayingIndicatorOverlay(isPlaying: Boolean, modifier: Modifier = Modifier) {
    if (!isPlaying) return
    val transition = rememberInfiniteTransition(label = "playing_indicator")
    val bars = listOf(420, 560, 380).map { transition.animateFloat(4f, 14f, infiniteRepeatable(tween(it), RepeatMode.Reverse), label = "bar") }
    Spacer(modifier.drawWithCache(BorderDrawLambda(Color.Black.copy(alpha = 0.45f), Color.White, bars[0], bars[1], bars[2])))
}
