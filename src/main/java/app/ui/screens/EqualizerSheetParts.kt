@file:JvmName("EqualizerSheetParts")

package app.ui.screens

import android.media.audiofx.AudioEffect
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.viewmodel.EqualizerUiState
import java.util.UUID

// What EqualizerSheet reads from the equalizer state: the stored values in the form the sheet
// draws them, and what the device's audio effects offer (queried once).

/** One band as the sheet draws it: its index, centre frequency and gain in dB. */
data class EqualizerSheetBand(val index: Int, val centerFrequencyHz: Int, val gainDb: Float)

// The centre frequencies of the five bands, as EqualizerViewModel lists them.
private val bandFrequenciesHz = listOf(60, 230, 910, 3600, 14000)

private val deviceEffects: List<AudioEffect.Descriptor> by lazy {
    runCatching { AudioEffect.queryEffects()?.toList() }.getOrNull().orEmpty()
}

private fun effect(type: UUID): AudioEffect.Descriptor? = deviceEffects.firstOrNull { it.type == type }

/** True when the device offers an equalizer effect (as EqualizerCoordinator checks it). */
val EqualizerUiState.available: Boolean get() = effect(AudioEffect.EFFECT_TYPE_EQUALIZER) != null

/** The system equalizer does the work (the effects are attached to the player's session). */
val EqualizerUiState.systemAssisted: Boolean get() = available

/** Name of the device's equalizer effect. */
val EqualizerUiState.engineName: String get() = effect(AudioEffect.EFFECT_TYPE_EQUALIZER)?.name ?: "Equalizer"

val EqualizerUiState.supportsBassBoost: Boolean get() = effect(AudioEffect.EFFECT_TYPE_BASS_BOOST) != null

val EqualizerUiState.supportsVirtualizer: Boolean get() = effect(AudioEffect.EFFECT_TYPE_VIRTUALIZER) != null

/** Which of the extra effects the device lacks, if any. */
val EqualizerUiState.message: String?
    get() = listOfNotNull("Bass Boost".takeUnless { supportsBassBoost }, "Virtualizer".takeUnless { supportsVirtualizer })
        .takeIf { available && it.isNotEmpty() }
        ?.joinToString(" e ", postfix = " non disponibile su questo dispositivo.")

/** Changes reach the session's effects at once (EqualizerCoordinator.notifyListeners): none waits. */
val EqualizerUiState.pendingApply: Boolean get() = false

/** A manual band or effect change turns the preset into "Custom". */
val EqualizerUiState.customProfile: Boolean get() = selectedPresetName == "Custom"

val EqualizerUiState.bandGains: List<Float> get() = bandGainsDb.map { it.toFloat() }

val EqualizerUiState.bandsCount: Int get() = bandGainsDb.size

val EqualizerUiState.bands: List<EqualizerSheetBand>
    get() = bandGainsDb.mapIndexed { i, gain -> EqualizerSheetBand(i, bandFrequenciesHz.getOrElse(i) { 0 }, gain.toFloat()) }

val EqualizerUiState.bassBoostLevel: Float get() = bassBoostStrength.toFloat()

val EqualizerUiState.virtualizerLevel: Float get() = virtualizerStrength.toFloat()

/** Translucent rounded card. */
@Composable
fun GlassCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Surface(
        modifier = modifier.fillMaxWidth().border(1.dp, Color.White.copy(alpha = 0.12f), RoundedCornerShape(16.dp)),
        shape = RoundedCornerShape(16.dp),
        color = Color.White.copy(alpha = 0.05f),
        content = content
    )
}

/** One band: its frequency, a slider over ±12 dB and the gain. */
@Composable
fun EqualizerBandSlider(
    band: EqualizerSheetBand,
    enabled: Boolean,
    accentColor: Color,
    modifier: Modifier,
    onBandGainChange: (Int, Float) -> Unit
) {
    val hz = band.centerFrequencyHz
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(if (hz >= 1000) "${hz / 1000f}k" else "$hz", style = MaterialTheme.typography.labelSmall, color = AuraColors.subtext())
        Slider(
            value = band.gainDb,
            onValueChange = { onBandGainChange(band.index, it) },
            enabled = enabled,
            valueRange = -12f..12f,
            colors = SliderDefaults.colors(thumbColor = accentColor, activeTrackColor = accentColor)
        )
        Text("${band.gainDb.toInt()} dB", style = MaterialTheme.typography.labelSmall, color = AuraColors.subtext())
    }
}

/** Bass boost or virtualizer strength, 0 to 100. */
@Composable
fun EqualizerEffectSlider(label: String, level: Float, enabled: Boolean, accentColor: Color, onChange: (Float) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text("$label ${level.toInt()}%", style = MaterialTheme.typography.titleSmall)
        Slider(
            value = level,
            onValueChange = onChange,
            enabled = enabled,
            valueRange = 0f..100f,
            colors = SliderDefaults.colors(thumbColor = accentColor, activeTrackColor = accentColor)
        )
    }
}
