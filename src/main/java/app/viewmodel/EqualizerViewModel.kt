/*
 * Turns equalizer screen actions into state changes on EqualizerCoordinator and exposes the
 * coordinator's uiState flow directly. Each action updates the state through uiUpdate with a copy
 * of the current value, then calls saveState(true) and, in most cases, notifyListeners, in that
 * order. Manual changes to bands, bass boost or virtualizer set the preset name to "Custom";
 * applyPreset and resetToFlat set a named preset instead.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel for the EQ screen: binds the UI to [EqualizerCoordinator].
 */
class EqualizerViewModel(
    private val equalizerCoordinator: EqualizerCoordinator
) : ViewModel() {

    /** [equalizerCoordinator] under the name the audio session's collector uses. */
    @JvmField
    val equalizer: EqualizerCoordinator = equalizerCoordinator

    // Frequenze centrali delle cinque bande
    private val bands = listOf(
        Band(index = 0, centerFrequencyHz = 60),
        Band(index = 1, centerFrequencyHz = 230),
        Band(index = 2, centerFrequencyHz = 910),
        Band(index = 3, centerFrequencyHz = 3600),
        Band(index = 4, centerFrequencyHz = 14000)
    )

    val uiState: StateFlow<EqualizerState> = equalizerCoordinator.uiState

    fun setEnabled(enabled: Boolean) {
        // EQ non disponibile: resta disattivato e i listener non vengono notificati.
        if (enabled && !equalizerCoordinator.isEqualizerAvailable()) {
            equalizerCoordinator.uiUpdate { copy(enabled = false) }
            equalizerCoordinator.saveState(true)
            return
        }
        // Disabling is always allowed; it saves and notifies even when the equalizer is
        // unavailable.
        equalizerCoordinator.uiUpdate { copy(enabled = enabled) }
        equalizerCoordinator.saveState(true)
        equalizerCoordinator.notifyListeners()
    }

    fun setBandLevel(index: Int, levelDb: Int) {
        // The current gains are copied into a mutable list. An index outside it, such as 5 with
        // five gains, changes nothing and skips saving and notifying. The level is clamped, so 20
        // dB becomes 12 and -15 becomes -12.
        val gains = uiState.value.bandGainsDb.toMutableList()
        if (index in gains.indices) {
            gains[index] = levelDb.coerceIn(-12, 12)
            equalizerCoordinator.uiUpdate { copy(bandGainsDb = gains, selectedPresetName = "Custom") }
            equalizerCoordinator.saveState(true)
            equalizerCoordinator.notifyListeners()
        }
    }

    fun setBassBoost(strength0To100: Int) {
        // The strength is clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        val value = strength0To100.coerceIn(0, 100)
        equalizerCoordinator.uiUpdate { copy(bassBoostStrength = value, selectedPresetName = "Custom") }
        equalizerCoordinator.saveState(true)
        equalizerCoordinator.notifyListeners()
    }

    fun setVirtualizerStrength(strength0To100: Int) {
        val value = strength0To100.coerceIn(0, 100)
        equalizerCoordinator.uiUpdate { copy(virtualizerStrength = value, selectedPresetName = "Custom") }
        equalizerCoordinator.saveState(true)
        equalizerCoordinator.notifyListeners()
    }

    fun applyPreset(presetName: String) {
        // An unknown preset name returns with no change. A match replaces the gains, bass boost
        // and virtualizer in a single update.
        val preset = uiState.value.presets.firstOrNull { it.name == presetName } ?: return
        equalizerCoordinator.uiUpdate { copy(selectedPresetName = presetName, bandGainsDb = preset.bandGains, bassBoostStrength = preset.bassBoost, virtualizerStrength = preset.virtualizer) }
        equalizerCoordinator.saveState(true)
        equalizerCoordinator.notifyListeners()
    }

    fun resetToFlat() {
        // Always writes exactly five zero gains, whatever the length of the current gain list.
        equalizerCoordinator.uiUpdate { copy(selectedPresetName = "Flat", bandGainsDb = listOf(0, 0, 0, 0, 0), bassBoostStrength = 0, virtualizerStrength = 0) }
        equalizerCoordinator.saveState(true)
        equalizerCoordinator.notifyListeners()
    }
}
