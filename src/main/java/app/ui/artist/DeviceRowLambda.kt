/*
 * Implements one (Any?) -> Unit in two modes, each chosen by its constructor. Mode 0 emits
 * lazy-list items for the equalizer presets held in the state. Mode 1 draws a horizontal progress
 * bar: it fills the whole area with a color, then paints a brush-filled rectangle from the left
 * edge whose width is proportional to the progress value. invoke checks caseIndex and casts the
 * receiver to the scope that mode needs.
 */
package app.ui.artist

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.viewmodel.EqualizerPreset
import app.viewmodel.EqualizerUiState

/**
 * Fields a mode does not use are null; the constructor called fixes caseIndex and sets those
 * fields.
 */
class DeviceRowLambda : (Any?) -> Unit {
    val caseIndex: Int
    val color: Color
    val brush: Brush?
    val progress: State<Float>?
    val state: EqualizerUiState?
    val itemFactory: ((EqualizerPreset) -> Unit)?

    constructor(state: EqualizerUiState, color: Color, itemFactory: ((EqualizerPreset) -> Unit)?) {
        // The list mode keeps no brush or progress.
        caseIndex = 0
        brush = null
        progress = null
        this.state = state
        this.color = color
        this.itemFactory = itemFactory
    }

    constructor(color: Color, brush: Brush, progress: State<Float>) {
        // The drawing mode keeps no state or item callback.
        caseIndex = 1
        state = null
        this.color = color
        itemFactory = null
        this.brush = brush
        this.progress = progress
    }

    override fun invoke(receiver: Any?) {
        when (caseIndex) {
            // The receiver must be a LazyListScope in mode 0 and a DrawScope otherwise, or the
            // cast throws.
            0 -> invokeLazyRow(receiver as LazyListScope)
            else -> invokeDraw(receiver as DrawScope)
        }
    }

    private fun invokeLazyRow(scope: LazyListScope) {
        return when (caseIndex) {
            0 -> {
                // A null state or a null preset list yields an empty list, so no items are
                // emitted.
                val presets = state?.presets.orEmpty()

                // Items are keyed by preset name, so names must be unique within the list; the
                // content type matches the constant in case 7 of CastAndNavLambda.
                scope.items(
                    presets,
                    key = { it.name },
                    contentType = { "equalizer_preset" }
                ) { preset ->
                    EqualizerPresetChip(preset, state, color, itemFactory)
                }
            }
            else -> Unit
        }
    }

    private fun invokeDraw(scope: DrawScope) {
        when (caseIndex) {
            1 -> {
                // The background covers the full area first, so the progress rectangle is drawn
                // over it.
                scope.drawRect(color = color)
                // A missing progress counts as 0, which draws only the background. With a width of
                // 200 px and progress 0.25, the bar is 50 px wide and full height.
                val progressValue = progress?.value ?: 0f
                if (progressValue > 0f) {
                    val width = scope.size.width * progressValue
                    val height = scope.size.height
                    scope.drawRect(
                        brush = brush!!,
                        size = androidx.compose.ui.geometry.Size(width, height)
                    )
                }
            }
            else -> Unit
        }
    }
}
