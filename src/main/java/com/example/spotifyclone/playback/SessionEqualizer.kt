package com.example.spotifyclone.playback

import android.content.SharedPreferences
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.Virtualizer
import android.util.Log

/**
 * The equalizer, bass boost and virtualizer on the player's audio session, set from the eq_* keys
 * the equalizer screen saves in [prefs]. The effects are one set per process: the service attaches
 * them when the session id is known ([applyState]); the screen applies its changes at once through
 * [apply].
 */
class SessionEqualizer(private val prefs: SharedPreferences) {

    /** Attaches the effects to [audioSessionId] and applies the saved settings. */
    fun applyState(audioSessionId: Int) {
        if (audioSessionId <= 0) return
        val gains = prefs.getString("eq_gains", null)
            ?.split(',')?.mapNotNull { it.trim().toIntOrNull() }
            ?: emptyList()
        synchronized(SessionEqualizer) {
            attach(audioSessionId)
            apply(
                prefs.getBoolean("eq_enabled", false),
                gains,
                prefs.getInt("eq_bass", 0),
                prefs.getInt("eq_virtualizer", 0),
            )
        }
    }

    companion object {
        private var sessionId = 0
        private var equalizer: Equalizer? = null
        private var bassBoost: BassBoost? = null
        private var virtualizer: Virtualizer? = null

        /** Moves the effects onto the audio session [id] (the one they are on stays as it is). */
        @JvmStatic
        fun attachSession(id: Int) {
            if (id > 0) attach(id)
        }

        @Synchronized
        private fun attach(id: Int) {
            if (id == sessionId && equalizer != null) return
            listOf(equalizer, bassBoost, virtualizer).forEach { runCatching { it?.release() } }
            sessionId = id
            equalizer = runCatching { Equalizer(0, id) }.onFailure { log("Equalizer", it) }.getOrNull()
            bassBoost = runCatching { BassBoost(0, id) }.onFailure { log("BassBoost", it) }.getOrNull()
            virtualizer = runCatching { Virtualizer(0, id) }.onFailure { log("Virtualizer", it) }.getOrNull()
        }

        /**
         * Applies band gains (dB), bass boost and virtualizer strength (0..100) to the attached
         * effects; nothing happens before a session is attached.
         */
        @JvmStatic
        @Synchronized
        fun apply(enabled: Boolean, bandGainsDb: List<Int>, bassBoostStrength: Int, virtualizerStrength: Int) {
            equalizer?.let { eq ->
                runCatching {
                    val range = eq.bandLevelRange
                    for (band in 0 until minOf(eq.numberOfBands.toInt(), bandGainsDb.size)) {
                        // dB to millibels, within the device's range.
                        val level = (bandGainsDb[band] * 100).coerceIn(range[0].toInt(), range[1].toInt())
                        eq.setBandLevel(band.toShort(), level.toShort())
                    }
                    eq.enabled = enabled
                }.onFailure { log("Equalizer", it) }
            }
            bassBoost?.let { bb ->
                runCatching {
                    // 0..100 to the effect's 0..1000.
                    bb.setStrength((bassBoostStrength * 10).toShort())
                    bb.enabled = enabled && bassBoostStrength > 0
                }.onFailure { log("BassBoost", it) }
            }
            virtualizer?.let { v ->
                runCatching {
                    v.setStrength((virtualizerStrength * 10).toShort())
                    v.enabled = enabled && virtualizerStrength > 0
                }.onFailure { log("Virtualizer", it) }
            }
        }

        private fun log(what: String, error: Throwable) {
            Log.w("SessionEqualizer", "$what non disponibile: ${error.message}")
        }
    }
}
