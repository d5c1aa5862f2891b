package party.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

// The party's now-playing card (PartyNowPlayingContent) draws its time labels and the bar
// visualiser through these two names of its package.

/** Seconds as "m:ss" (e.g. 75 → "1:15"); a negative value shows as 0:00. */
internal fun formatTime(seconds: Int): String {
    val total = if (seconds < 0) 0 else seconds
    return "%d:%02d".format(total / 60, total % 60)
}

/**
 * [barCount] rounded bars in [color] across [modifier]'s size; while [active] they rise and fall
 * out of step, otherwise they rest low.
 */
@Composable
internal fun audioVisualizer(active: Boolean, color: Color, modifier: Modifier, barCount: Int) {
    val transition = rememberInfiniteTransition(label = "party_visualizer")
    val phase by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "party_visualizer_phase",
    )
    Canvas(modifier) {
        val count = barCount.coerceAtLeast(1)
        val slot = size.width / count
        val barWidth = slot * 0.6f
        for (i in 0 until count) {
            val level = if (active) {
                0.25f + 0.75f * abs(sin(2 * PI * (phase + i * 0.13f) + i * 0.7f)).toFloat()
            } else {
                0.15f
            }
            val barHeight = size.height * level
            drawRoundRect(
                color = color.copy(alpha = if (active) 0.9f else 0.4f),
                topLeft = Offset(i * slot + (slot - barWidth) / 2f, size.height - barHeight),
                size = Size(barWidth, barHeight),
                cornerRadius = CornerRadius(barWidth / 2f, barWidth / 2f),
            )
        }
    }
}
