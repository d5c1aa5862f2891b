/*
 * Scales 16-bit or float PCM audio on the audio thread, frame by frame, by a gain that other code
 * sets in targetGain. When the target changes, the gain ramps linearly over 20 ms instead of
 * jumping. Samples above about -1 dBFS are bent by a soft limiter before being clamped to full
 * scale. After a flush or reset, the first buffer takes the target at once, with no ramp.
 */
package com.example.spotifyclone.playback

import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.BaseAudioProcessor
import java.nio.ByteBuffer
import kotlin.math.abs
import kotlin.math.round

/**
 * Audio Processor per la normalizzazione del volume real-time.
 * Applica la normalizzazione a livello matematico (PCM) manipolando i sample grezzi.
 */
class LoudnessAudioProcessor : BaseAudioProcessor() {
    /**
     * Written from other threads and read once at the start of each buffer, so a single buffer
     * never mixes two targets.
     */
    @Volatile
    var targetGain: Float = 1.0f
    /**
     * The gain applied to the latest frame; it moves toward the target by gainStep per frame.
     */
    var currentGain: Float = 1.0f
    private var gainStep: Float = 0.0f
    private var lastTarget: Float = 1.0f
    /**
     * True after a flush or reset, which makes the next buffer jump straight to the target.
     */
    private var needsReset: Boolean = true

    /** The target the current ramp started from (NormalizingPlayerFactory sets it). */
    var previousGain: Float
        get() = lastTarget
        set(value) { lastTarget = value }

    /** With false the processor copies its input unchanged. */
    @Volatile
    var enabled: Boolean = true

    override fun onConfigure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat {
        // Any other encoding returns NOT_SET, which leaves the processor inactive so audio passes
        // it by.
        if (inputAudioFormat.encoding == C.ENCODING_PCM_16BIT || inputAudioFormat.encoding == C.ENCODING_PCM_FLOAT) {
            return inputAudioFormat
        }
        return AudioProcessor.AudioFormat.NOT_SET
    }

    override fun queueInput(buffer: ByteBuffer) {
        if (!buffer.hasRemaining()) return
        val target = targetGain
        val remaining = buffer.remaining()
        val outBuffer = replaceOutputBuffer(remaining)

        if (needsReset) {
            currentGain = target
            lastTarget = target
            gainStep = 0.0f
            needsReset = false
        }

        // Se il gain è a 1.0 e siamo stabili al target, effettua una copia rapida
        if (!enabled || (currentGain == 1.0f && target == 1.0f)) {
            // Reached when disabled or when both gains are exactly 1.0f; the controller sends
            // exactly 1.0f for 0 dB, so this exact comparison holds.
            outBuffer.put(buffer)
            outBuffer.flip()
            return
        }

        val channelCount = inputAudioFormat.channelCount
        if (channelCount <= 0) {
            outBuffer.put(buffer)
            outBuffer.flip()
            return
        }

        // Se il target gain è cambiato, calcoliamo la rampa di 20 millisecondi
        if (target != lastTarget) {
            lastTarget = target
            // Example: at 48000 Hz the ramp lasts 960 frames, so going from 1.0 to 2.0 adds about
            // 0.00104 per frame. A new target during a ramp starts a fresh ramp from the current
            // gain.
            val rampFrames = (inputAudioFormat.sampleRate * 0.02f).toInt().coerceAtLeast(1)
            gainStep = (target - currentGain) / rampFrames
        }

        val initialPos = buffer.position()
        val encoding = inputAudioFormat.encoding
        if (encoding == C.ENCODING_PCM_16BIT) {
            // Example: a stereo 16-bit frame is 4 bytes, so a 4096-byte buffer holds 1024 frames.
            // Bytes of a trailing partial frame stay unread, because the input position is set
            // after the last whole frame.
            val numFrames = remaining / (channelCount * 2)
            var outPos = 0
            var bufPos = initialPos
            for (frame in 0 until numFrames) {
                // Il frame corrente usa il gain precedente al passo della rampa
                val frameGain = currentGain
                if (currentGain != target) {
                    currentGain += gainStep
                    // On overshoot the gain is snapped to the target and the ramp stops, so float
                    // rounding cannot leave it oscillating.
                    if ((gainStep > 0 && currentGain >= target) || (gainStep < 0 && currentGain <= target)) {
                        currentGain = target
                        gainStep = 0f
                    }
                }
                for (ch in 0 until channelCount) {
                    val sampleVal = buffer.getShort(bufPos).toFloat()
                    val amplifiedVal = sampleVal * frameGain
                    val processedVal = applySoftClipping(amplifiedVal, 32767f)
                    // Rounding and then clamping keeps the value within the 16-bit range before
                    // the narrowing cast.
                    outBuffer.putShort(outPos, round(processedVal).toInt().coerceIn(-32768, 32767).toShort())
                    bufPos += 2
                    outPos += 2
                }
            }
            buffer.position(bufPos)
            // Absolute puts leave the position untouched, so position and limit are set here to
            // expose exactly the written bytes.
            outBuffer.position(0)
            outBuffer.limit(outPos)
        } else if (encoding == C.ENCODING_PCM_FLOAT) {
            val numFrames = remaining / (channelCount * 4)
            var outPos = 0
            var bufPos = initialPos
            for (frame in 0 until numFrames) {
                // Il frame corrente usa il gain precedente al passo della rampa
                val frameGain = currentGain
                if (currentGain != target) {
                    currentGain += gainStep
                    if ((gainStep > 0 && currentGain >= target) || (gainStep < 0 && currentGain <= target)) {
                        currentGain = target
                        gainStep = 0f
                    }
                }
                for (ch in 0 until channelCount) {
                    val sampleVal = buffer.getFloat(bufPos)
                    val amplifiedVal = sampleVal * frameGain
                    val limitedVal = applySoftClipping(amplifiedVal, 1.0f)
                    outBuffer.putFloat(outPos, limitedVal.coerceIn(-1.0f, 1.0f))
                    bufPos += 4
                    outPos += 4
                }
            }
            buffer.position(bufPos)
            outBuffer.position(0)
            outBuffer.limit(outPos)
        } else {
            // Fallback per formati non supportati: copia diretta
            outBuffer.put(buffer)
            outBuffer.flip()
        }
    }

    override fun onFlush() {
        needsReset = true
        gainStep = 0f
    }

    override fun onReset() {
        needsReset = true
        // After a reset the processor stays at unity until targetGain is set again.
        targetGain = 1.0f
        currentGain = 1.0f
        lastTarget = 1.0f
        gainStep = 0f
    }

    /**
     * Samples up to the threshold pass unchanged. Above it, the excess is compressed as excess /
     * (1 + excess / headroom), which always stays below the headroom, so output approaches full
     * scale but never reaches it. Example at float full scale 1.0: amplitude 1.5 has an excess of
     * 0.609 over a headroom of 0.109 and comes out near 0.984.
     */
    private fun applySoftClipping(amplitude: Float, fullScale: Float): Float {
        val threshold = fullScale * 0.89125097f // 10^(-1.0 / 20)
        val absAmp = abs(amplitude)
        if (absAmp <= threshold) return amplitude
        val excess = absAmp - threshold
        val limitedExcess = excess / (1f + excess / (fullScale - threshold))
        val result = threshold + limitedExcess
        return if (amplitude < 0f) -result else result
    }
}
