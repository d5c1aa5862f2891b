package app.ui.artist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * material3's LinearProgressIndicator with a progress read when it draws, the one form
 * ComposeScreenLambda 1 calls (its `remember { { … } }` argument matches both of material3's).
 */
@Composable
internal fun LinearProgressIndicator(progress: () -> Float, modifier: Modifier, color: Color, trackColor: Color) {
    androidx.compose.material3.LinearProgressIndicator(progress = progress, modifier = modifier, color = color, trackColor = trackColor)
}
