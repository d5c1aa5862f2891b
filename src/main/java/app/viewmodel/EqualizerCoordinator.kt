// In app/viewmodel with the equalizer's other files; ProviderFactory imports it from app.equalizer.
package app.equalizer

import android.media.audiofx.AudioEffect
import app.viewmodel.EqualizerUiState
import com.example.spotifyclone.playback.SessionEqualizer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The equalizer screen's state (five bands, bass boost, virtualizer). [saver] writes it
 * (EqualizerSettingsSaver, the eq_* keys the playback service reads); [notifyListeners] applies it
 * to the effects on the player's audio session at once.
 */
class EqualizerCoordinator(
    private val saver: (Boolean, String, String, Int, Int) -> Unit,
    initialState: EqualizerUiState = EqualizerUiState(),
) {
    private val state = MutableStateFlow(initialState)
    val uiState: StateFlow<EqualizerUiState> = state.asStateFlow()

    /** Replaces the state with [block] applied to it. */
    fun uiUpdate(block: EqualizerUiState.() -> EqualizerUiState) {
        state.value = state.value.block()
    }

    /** Writes the state through the saver; gains as comma-separated dB values. */
    fun saveState(persist: Boolean) {
        if (!persist) return
        val s = state.value
        saver(s.enabled, s.selectedPresetName, s.bandGainsDb.joinToString(","), s.bassBoostStrength, s.virtualizerStrength)
    }

    /** Applies the current state to the session's effects. */
    fun notifyListeners() {
        val s = state.value
        SessionEqualizer.apply(s.enabled, s.bandGainsDb, s.bassBoostStrength, s.virtualizerStrength)
    }

    /** The player's audio session is [audioSessionId]: the effects move onto it and get the current state. */
    fun setAudioSessionId(audioSessionId: Int) {
        if (audioSessionId <= 0) return
        SessionEqualizer.attachSession(audioSessionId)
        notifyListeners()
    }

    /** True when the device offers an equalizer effect. */
    fun isEqualizerAvailable(): Boolean =
        runCatching { AudioEffect.queryEffects()?.any { it.type == AudioEffect.EFFECT_TYPE_EQUALIZER } == true }
            .getOrDefault(false)
}
