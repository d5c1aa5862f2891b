package app.ui.artist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import app.dispatch.ResourceDimens
import app.theme.AuroraColors
import app.viewmodel.EqualizerPreset
import app.viewmodel.EqualizerUiState

// What the equalizer panel (EqualizerContent) and its preset row (DeviceRowLambda) name besides
// the first commit's pieces: the state's switch under its panel name, the theme's text colours,
// the preset chip and the response curve's host.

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

/** The response curve through the band gains: the first commit's WaveformCacheDrawer, flat and dim while not [isEnabled]. */
@Composable
fun GainCurveVisualizer(gainsDb: List<Int>, isEnabled: Boolean, accentColor: Color, modifier: Modifier) {
    Spacer(modifier.drawWithCache { WaveformCacheDrawer(accentColor.value.toLong(), gainsDb, isEnabled)(this) as DrawResult })
}
