/*
 * Supplies the player's renderers with an audio sink that runs every sample through one
 * LoudnessAudioProcessor. The processor's target gain is taken from LoudnessController's loudness
 * state at the moment the sink is built. The processor is then added to
 * LoudnessController.activeProcessors so later code can reach it. Settings must be loaded into
 * LoudnessController before the player builds its renderers, or the sink starts from whatever
 * state is there.
 */
package com.example.spotifyclone.playback

import android.content.Context
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioOffloadSupportProvider
import androidx.media3.exoplayer.audio.DefaultAudioSink

class NormalizingPlayerFactory(context: Context) : DefaultRenderersFactory(context) {
    override fun buildAudioSink(
        context: Context,
        enableFloatOutput: Boolean,
        enableAudioTrackPlaybackParams: Boolean
    ): AudioSink {
        val offloadSupportProvider = DefaultAudioOffloadSupportProvider()
        val sinkBuilder = DefaultAudioSink.Builder(context)
        val processor = LoudnessAudioProcessor()
        // All three gains start at unity so the processor begins with no volume change.
        processor.targetGain = 1.0f
        processor.currentGain = 1.0f
        processor.previousGain = 1.0f
        processor.enabled = true
        val settings = LoudnessController.loudnessState.value
        // Disabled loudness maps to 0 dB, which takes the branch below that yields a factor of
        // exactly 1; for example, +6 dB gives 10^(6/20) ≈ 1.995 and -6 dB gives ≈ 0.501.
        val gainDb = if (settings.enabled) settings.gainDb else 0.0f
        // Converts the configured gain from dB into a linear factor
        processor.targetGain = if (gainDb != 0.0f) Math.pow(10.0, gainDb / 20.0).toFloat() else 1.0f
        val activeProcessors = LoudnessController.activeProcessors
        // The shared collection is locked because each sink built adds to the same collection.
        synchronized(activeProcessors) {
            activeProcessors.add(processor)
        }
        return sinkBuilder
            .setAudioProcessors(arrayOf(processor))
            .setEnableFloatOutput(true)
            .setAudioOffloadSupportProvider(offloadSupportProvider)
            .build()
    }
}

/** The gain in dB the processors get now (0 while disabled). */
private val LoudnessState.gainDb: Float get() = currentGainDb
