/*
 * Supplies the drawing, tap and drag callbacks of a horizontal progress bar as one callable type
 * whose meaning depends on kind. The three public constructors fill the shared fields differently,
 * so a field such as progressState or valueState holds a different object for each kind. While the
 * drag flag in extra is true, the draw callback shows the dragged value from progressState with a
 * larger thumb. The drag callback is what sets that flag and writes that value. Tap and drag map x
 * positions using the same thumb radii that the drawing uses.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.dp

/**
 * Drawing and gesture callbacks of a horizontal progress bar, selected by [kind]:
 *
 *  - 0: draws the track, the filled part and the thumb on a [DrawScope].
 *  - 1: turns a tapped [Offset] into an `Int` value, gives haptic feedback and reports it.
 *  - 2: marks the bar as dragged and stores the dragged value from an [Offset].
 */
@Suppress("UNCHECKED_CAST")
class ProgressCanvasDrawer private constructor(
    val kind: Int,
    val progressState: Any?,
    val valueState: Any?,
    val maxValue: Float,
    val extra: Any?
) : (Any?) -> Unit {

    /**
     * Kind 0: progressState is the drag value, valueState the current position and extra the drag
     * flag.
     */
    constructor(
        progressState: MutableFloatState,
        valueState: State<Float>,
        maxValue: Float,
        isUserInteractingState: MutableState<Boolean>
    ) : this(
    0,

        progressState,
        valueState,
        maxValue,
        isUserInteractingState
    )

    /**
     * Kind 1 stores the pointer scope in progressState, the haptic feedback in valueState and the
     * value callback in extra.
     */
    constructor(
        coordinates: PointerInputScope,
        maxValue: Float,
        hapticFeedback: HapticFeedback,
        onValueChange: (Int) -> Unit
    ) : this(
    1,

        coordinates,
        hapticFeedback,
        maxValue,
        onValueChange
    )

    /**
     * Kind 2 stores the pointer scope in valueState, the drag value in progressState and the drag
     * flag in extra.
     */
    constructor(
        coordinates: PointerInputScope,
        progressState: MutableFloatState,
        maxValue: Float,
        isUserInteractingState: MutableState<Boolean>
    ) : this(
    2,

        progressState,
        coordinates,
        maxValue,
        isUserInteractingState
    )

    override fun `invoke`(p1: Any?) {
        when (kind) {
            0 -> {
                val drawScope = p1 as DrawScope
                // While dragging, the drag value is shown instead of the current position.
                val currentValue = if ((extra as State<Boolean>).value) {
                    (progressState as MutableFloatState).floatValue
                } else {
                    (valueState as State<Float>).value
                }
                // Normalises to 0..1. A value of 90 with maxValue 180 gives 0.5, and 200 is
                // clamped to 1. A maxValue of 0 or less yields 0 instead of dividing by zero.
                val sliderValue = if (maxValue > 0f) {
                    (currentValue / maxValue).coerceIn(0f, 1f)
                } else {
                    0f
                }
                val trackHeightPx = with(drawScope) { 4.5.dp.toPx() }
                val cornerRadiusPx = trackHeightPx / 2f
                val centerY = drawScope.size.height / 2f
                val trackTopPx = centerY - cornerRadiusPx
                val thumbRadiusPx = with(drawScope) {
                    (if ((extra as State<Boolean>).value) 8.dp else 6.5.dp).toPx()
                }
                // The track is inset by one thumb radius on each side so the thumb stays inside
                // the canvas at both ends. For example, a width of 300 px with a 20 px radius
                // leaves 260 px. The length is held at no less than 1 px.
                val trackLengthPx = (drawScope.size.width - (2f * thumbRadiusPx)).let {
                    if (it < 1f) 1f else it
                }
                val progressLengthPx = trackLengthPx * sliderValue
                // The thumb centre moves from thumbRadiusPx at 0 to thumbRadiusPx plus the track
                // length at 1.
                val thumbX = thumbRadiusPx + progressLengthPx

                // Background track (low alpha)
                drawScope.drawRoundRect(
                    color = Color.White.copy(alpha = 0.15f),
                    topLeft = Offset(thumbRadiusPx, trackTopPx),
                    size = Size(trackLengthPx, trackHeightPx),
                    cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
                )

                // Active track
                if (sliderValue > 0f) {
                    // This is skipped at 0, so no zero-width rounded rect is drawn.
                    drawScope.drawRoundRect(
                        color = Color.White,
                        topLeft = Offset(thumbRadiusPx, trackTopPx),
                        size = Size(progressLengthPx, trackHeightPx),
                        cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
                    )
                }

                // Thumb shadow, slightly larger and shifted down
                val shadowColor = Color.Black.copy(alpha = 0.45f)
                // The shadow is 1.5 dp wider than the thumb and sits 1 dp lower, so it shows
                // mostly below the thumb.
                val shadowRadiusPx = with(drawScope) { 1.5.dp.toPx() } + thumbRadiusPx
                val shadowY = with(drawScope) { 1.dp.toPx() } + centerY
                drawScope.drawCircle(
                    color = shadowColor,
                    radius = shadowRadiusPx,
                    center = Offset(thumbX, shadowY)
                )
                // Thumb
                drawScope.drawCircle(
                    color = Color.White,
                    radius = thumbRadiusPx,
                    center = Offset(thumbX, centerY)
                )
            }
            1 -> {
                val offset = p1 as Offset
                // Uses the idle thumb radius of 6.5 dp, so a tap maps onto the same track the
                // drawing shows when not dragging.
                val thumbRadiusPx = with(progressState as PointerInputScope) { 6.5.dp.toPx() }
                val width = progressState.size.width.toFloat() - (2f * thumbRadiusPx)
                val safeWidth = if (width < 1f) 1f else width
                // A tap outside the track is clamped to either end. For example, x = 50 past the
                // track start on a 200 px track with maxValue 180 gives 0.25 × 180 = 45; toInt
                // truncates toward zero.
                val newValue = (((offset.x - thumbRadiusPx) / safeWidth).coerceIn(0f, 1f) * maxValue).toInt()
                (valueState as HapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
                (extra as (Int) -> Unit).`invoke`(newValue)
            }
            else -> {
                val offset = p1 as Offset
                (extra as MutableState<Boolean>).value = true
                // 8 dp matches the enlarged thumb drawn while dragging, which the line above
                // switches on.
                val thumbRadiusPx = with(valueState as PointerInputScope) { 8.dp.toPx() }
                val width = valueState.size.width.toFloat() - (2f * thumbRadiusPx)
                val safeWidth = if (width < 1f) 1f else width
                // Unlike the tap result, this value stays a Float and is not truncated.
                val newValue = ((offset.x - thumbRadiusPx) / safeWidth).coerceIn(0f, 1f) * maxValue
                (progressState as MutableFloatState).floatValue = newValue
            }
        }
    }
}
