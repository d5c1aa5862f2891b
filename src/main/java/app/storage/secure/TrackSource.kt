package app.storage.secure

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * The player's haptics: [vibrator] is looked up once, on first use, by TaskRunner kind 0; the seek
 * taps and the swipe skips give a short one-shot buzz, the play/pause/stop buttons take the
 * vibrator up ([prepare]) and stop whatever it is playing ([release]).
 */
class TrackSource(context: Context) {
    @JvmField
    val vibrator: Lazy<Vibrator?> = lazy { TaskRunner(0, HapticsController(context)).invoke() as Vibrator? }

    fun performHaptic() = vibrate(20L)

    fun notifySkip() = vibrate(40L)

    fun prepare() {
        vibrator.value
    }

    fun release() {
        vibrator.value?.cancel()
    }

    /** Best effort, like the double tap's pattern: no vibrator or a refused call buzzes nothing. */
    private fun vibrate(ms: Long) {
        try {
            val v = vibrator.value
            if (v == null || !v.hasVibrator()) return
            if (Build.VERSION.SDK_INT >= 26) v.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
            else @Suppress("DEPRECATION") v.vibrate(ms)
        } catch (e: Exception) {
        }
    }
}
