/*
 * Builds layer and offset lambdas that read a progress state only when they run, so each change
 * moves the content without rebuilding them.
 */
package app.ui.artist

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

private fun deleteHeaderGraphicsLayer(
    progressState: State<Float>
): Density.() -> IntOffset {
    // Offsets the content horizontally by 60% of progress, rounded to whole pixels; 50.4 gives 30.
    return { IntOffset((progressState.value * 0.6f).roundToInt(), 0) }
}

// Moves the content with the drag while fading it out and shrinking it slightly.
private fun dismissGraphicsLayer(
    progressState: State<Float>
): GraphicsLayerScope.() -> Unit {
    return {
        translationY = progressState.value * 0.4f
        // At 190 progress alpha is 0.5; from 380 on the content is fully transparent.
        alpha = (1.0f - progressState.value / 380.0f).coerceIn(0.0f, 1.0f)
        // Shrinks at most to 0.88, reached at 168 progress: 1 - 168/1400 = 0.88.
        val scale = (1.0f - progressState.value / 1400.0f).coerceIn(0.88f, 1.0f)
        scaleX = scale
        scaleY = scale
    }
}

// Grows the content while it is pulled past its start.
private fun overscrollGraphicsLayer(
    progressState: State<Float>
): GraphicsLayerScope.() -> Unit {
    return {
        translationY = progressState.value * 0.45f
        // Only negative progress grows it: -200 gives scale 1.2.
        val scale = (if (progressState.value < 0.0f) -progressState.value / 1000.0f else 0.0f) + 1.0f
        scaleX = scale
        scaleY = scale
    }
}

private fun scaleGraphicsLayer(
    progressState: State<Float>
): GraphicsLayerScope.() -> Unit {
    return {
        // Progress 1 gives scale 1.08, and progress 0 collapses the content.
        val scale = progressState.value * 1.08f
        scaleX = scale
        scaleY = scale
    }
}
