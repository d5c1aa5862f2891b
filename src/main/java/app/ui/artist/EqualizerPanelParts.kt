package app.ui.artist

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import app.dispatch.ResourceDimens
import app.theme.AuroraColors
import app.viewmodel.EqualizerPreset
import app.viewmodel.EqualizerUiState

// What the equalizer panel (EqualizerContent) and its preset row (DeviceRowLambda) name besides
// the first commit's pieces: the state's switch under its panel name, the theme's text colours,
// the preset chip and the response curve.

/** The equalizer's switch, as the panel names it. */
val EqualizerUiState.isEnabled: Boolean get() = enabled

/** The scheme's onSurface, as the panel names it (AuroraColors holds it). */
val ResourceDimens.onSurface: Color get() = AuroraColors.onSurface

/** The scheme's onSurfaceVariant (AuroraColors). */
val ResourceDimens.onSurfaceVariant: Color get() = AuroraColors.onSurfaceVariant

/** The scheme's primary (AuroraColors). */
val ResourceDimens.primary: Color get() = AuroraColors.primary

/** The preset chips of the panel's LazyRow: DeviceRowLambda's mode 0, a chip selecting the preset by name. */
fun PresetChipsContent(state: EqualizerUiState, accentColor: Color, onPresetSelected: (String) -> Unit): LazyListScope.() -> Unit =
    DeviceRowLambda(state, accentColor) { preset -> onPresetSelected(preset.name) }

/** One preset: selected when it is the state's preset; a tap hands it to [onSelect]. */
@Composable
fun EqualizerPresetChip(preset: EqualizerPreset, state: EqualizerUiState?, color: Color, onSelect: ((EqualizerPreset) -> Unit)?) {
    val selected = state?.selectedPresetName == preset.name
    FilterChip(
        selected = selected,
        onClick = { onSelect?.invoke(preset) },
        label = { Text(preset.name) },
        enabled = state?.enabled ?: false,
        colors = FilterChipDefaults.filterChipColors(selectedContainerColor = color.copy(alpha = 0.24f), selectedLabelColor = color),
    )
}

/** The response curve through the band gains (±12 dB over the height), in the accent while enabled. */
@Composable
fun GainCurveVisualizer(gainsDb: List<Int>, isEnabled: Boolean, accentColor: Color, modifier: Modifier) {
    Canvas(modifier = modifier) {
        val mid = size.height / 2f
        // The zero line, then the curve through one point per band, evenly spaced.
        drawLine(Color.Gray.copy(alpha = 0.3f), Offset(0f, mid), Offset(size.width, mid))
        if (gainsDb.isEmpty()) return@Canvas
        val step = size.width / (gainsDb.size + 1)
        val points = gainsDb.mapIndexed { i, db -> Offset(step * (i + 1), mid - db / 12f * (mid * 0.9f)) }
        val path = Path().apply {
            moveTo(0f, points.first().y)
            points.forEach { lineTo(it.x, it.y) }
            lineTo(size.width, points.last().y)
        }
        drawPath(path, if (isEnabled) accentColor else Color.Gray, style = Stroke(width = 3f))
        points.forEach { drawCircle(if (isEnabled) accentColor else Color.Gray, 4f, it) }
    }
}
