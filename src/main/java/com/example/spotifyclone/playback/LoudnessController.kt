/*
 * Holds the app-wide loudness normalization settings and turns the current track's gain metadata
 * into a linear gain for every live LoudnessAudioProcessor. Settings are kept in shared
 * preferences and in loudnessState. trackGainDb, albumGainDb and truePeakDb are assigned from
 * outside, and nothing recomputes on its own. updateGain has to run after they change to derive
 * the dB gain and push it to the registered processors.
 */
package com.example.spotifyclone.playback

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.diagnostics.AppLogger
import java.util.Collections
import java.util.WeakHashMap

/**
 * Controller globale per la normalizzazione del volume.
 */
object LoudnessController {
    private val _loudnessState = MutableStateFlow(
        LoudnessState(
            enabled = true,
            target = LoudnessTarget.AES_TD1008,
            mode = LoudnessMode.ALBUM,
            currentGainDb = 0f
        )
    )
    @JvmField
    val loudnessState: MutableStateFlow<LoudnessState> = _loudnessState

    // Processori audio attivi a cui applicare dinamicamente il gain
    val activeProcessors = Collections.newSetFromMap(WeakHashMap<LoudnessAudioProcessor, Boolean>())

    /**
     * These gain fields are in dB; null means unknown, and updateGain then substitutes defaults.
     */
    @Volatile
    @JvmField
    var trackGainDb: Float? = null

    @Volatile
    @JvmField
    var albumGainDb: Float? = null

    @Volatile
    @JvmField
    var truePeakDb: Float? = null

    fun loadSettings(context: Context) {
        val prefs = context.getSharedPreferences("sonora_loudness_prefs", Context.MODE_PRIVATE)
        val enabled = prefs.getBoolean("loudness_enabled", true)
        val targetName = prefs.getString("loudness_target", LoudnessTarget.AES_TD1008.name) ?: LoudnessTarget.AES_TD1008.name
        // An unknown stored name falls back to the default target, and, on the next lines, to the
        // default mode.
        val target = LoudnessTarget.entries.find { it.name == targetName } ?: LoudnessTarget.AES_TD1008
        val modeName = prefs.getString("loudness_mode", LoudnessMode.ALBUM.name) ?: LoudnessMode.ALBUM.name
        val mode = LoudnessMode.entries.find { it.name == modeName } ?: LoudnessMode.ALBUM
        _loudnessState.value = LoudnessState(enabled, target, mode, 0f)
        // The gain restarts at 0 dB, which is unity, until updateGain runs.
        applyGainToProcessors(0f)
    }

    fun setEnabled(context: Context, enabled: Boolean) {
        val prefs = context.getSharedPreferences("sonora_loudness_prefs", Context.MODE_PRIVATE)
        // apply() writes the preference asynchronously, while the in-memory state changes at once.
        prefs.edit().putBoolean("loudness_enabled", enabled).apply()
        _loudnessState.value = _loudnessState.value.copy(enabled = enabled)
        updateGain()
    }

    @JvmStatic
    fun setTarget(context: Context, target: LoudnessTarget) {
        val prefs = context.getSharedPreferences("sonora_loudness_prefs", Context.MODE_PRIVATE)
        prefs.edit().putString("loudness_target", target.name).apply()
        _loudnessState.value = _loudnessState.value.copy(target = target)
        updateGain()
    }

    @JvmStatic
    fun updateGain() {
        val state = _loudnessState.value
        if (!state.enabled) {
            _loudnessState.value = state.copy(currentGainDb = 0f)
            applyGainToProcessors(0f)
            return
        }

        val track = trackGainDb
        val album = albumGainDb
        val peak = truePeakDb
        val target = state.target
        val mode = state.mode

        // Album mode prefers the album gain and falls back to the track gain; with neither
        // available, -14 is used.
        val replayGain = if (mode == LoudnessMode.ALBUM) album ?: track ?: -14f else track ?: -14f

        val truePeakHeadroom = -1f
        val peakLimit = peak ?: -0.5f
        // Example: with no peak data the ceiling is -1 - (-0.5) = -0.5 dB, so the gain never
        // boosts; a peak of -3 dB allows up to 2 dB.
        val maxGainWithoutClipping = truePeakHeadroom - peakLimit
        val desiredGain = target.lufs - replayGain
        
        // The peak ceiling applies first and the ±12 dB range last, so the result always lies
        // within ±12 dB.
        val newGain = desiredGain.coerceAtMost(maxGainWithoutClipping).coerceIn(-12.0f, 12.0f)

        _loudnessState.value = state.copy(currentGainDb = newGain)
        applyGainToProcessors(newGain)
        AppLogger.d("loudness", "AES TD1008 Loudness (Linear PCM Gain): target=${target.lufs} LUFS, mode=${mode.name}, gain=${ "%.2f".format(newGain) } dB", null)
    }

    /**
     * Applica il gain calcolato ai processori audio attivi.
     */
    private fun applyGainToProcessors(gainDb: Float) {
        // A disabled state forces unity even when a non-zero gain is passed in.
        val effectiveDb = if (_loudnessState.value.enabled) gainDb else 0f
        synchronized(activeProcessors) {
            for (processor in activeProcessors) {
                // Converts dB to amplitude as 10^(dB/20), so -6 dB becomes about 0.501. 0 dB maps
                // to exactly 1.0f, so the processor's unity fast path can apply.
                val linearGain = if (effectiveDb == 0f) 1.0f else Math.pow(10.0, effectiveDb.toDouble() / 20.0).toFloat()
                processor.targetGain = linearGain
            }
        }
    }
}
