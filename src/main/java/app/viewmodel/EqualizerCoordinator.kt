// In app/viewmodel with the equalizer's other files; ProviderFactory imports it from app.equalizer.
package app.equalizer

import android.media.audiofx.AudioEffect
import android.os.Handler
import android.os.Looper
import app.viewmodel.EqualizerUiState
import com.example.spotifyclone.playback.MusicPlaybackService
import com.example.spotifyclone.playback.PlaybackRunnable
import com.example.spotifyclone.playback.SessionEqualizer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The equalizer screen's state (five bands, bass boost, virtualizer). [saver] writes it
 * (EqualizerSettingsSaver, the eq_* keys the playback service reads); [notifyListeners] hands it
 * to the playback service, which applies it to the effects on the player's audio session.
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

    /**
     * Hands the current state to the running playback service, whose PlaybackRunnable applies it to
     * the session's effects on the main thread (MusicPlaybackService.dispatchEqualizerState).
     */
    fun notifyListeners() {
        val service = MusicPlaybackService.instance ?: return
        Handler(Looper.getMainLooper()).post(PlaybackRunnable(service, state.value, 0))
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
