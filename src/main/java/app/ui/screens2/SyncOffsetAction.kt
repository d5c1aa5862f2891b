package app.ui.screens2

import android.content.SharedPreferences
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.example.spotifyclone.model.Track

/**
 * One button of the lyrics sync calibration (ChartsViewAllButton): mode 0 moves the offset 500 ms
 * back, 1 moves it 100 ms back, 2 resets it, 3 moves it 100 ms on and 4 moves it 500 ms on. The
 * offset stays within ±10 s and is stored per track under "lyrics_offset_<id>", where the lyrics
 * screen reads it (LyricsOffsetLoader).
 */
class SyncOffsetAction(
    private val offsetState: MutableLongState,
    private val haptics: HapticFeedback,
    private val preferences: SharedPreferences,
    private val track: Track,
    private val mode: Int
) : () -> Unit {

    /** The reset button's constructor. */
    constructor(haptics: HapticFeedback, preferences: SharedPreferences, track: Track, offsetState: MutableLongState) :
        this(offsetState, haptics, preferences, track, 2)

    override fun invoke() {
        val next = when (mode) {
            0 -> offsetState.longValue - 500L
            1 -> offsetState.longValue - 100L
            2 -> 0L
            3 -> offsetState.longValue + 100L
            else -> offsetState.longValue + 500L
        }
        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        offsetState.longValue = next.coerceIn(-10_000L, 10_000L)
        preferences.edit().putLong("lyrics_offset_${track.id}", offsetState.longValue).apply()
    }
}
