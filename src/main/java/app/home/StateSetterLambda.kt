/*
 * Generic setter for a MutableState, in which caseIndex picks how the incoming value is checked or
 * transformed before it is stored. Most cases cast and assign. A few cap string length, toggle a
 * map entry or set a fixed true value.
 */
package app.home

import androidx.compose.runtime.MutableState
import app.ui.screens.setStateValue
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track

class StateSetterLambda(
    val caseIndex: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Unit {

    /** The form with the state first. */
    constructor(state: MutableState<Any?>, caseIndex: Int) : this(caseIndex, state)

    /**
     * Casts do not convert, so a value of the wrong type throws ClassCastException and leaves the
     * state unchanged.
     */
    override fun invoke(value: Any?) {
        // Indices above 23, or negative ones, reach the last branch, which stores the string
        // uppercased.
        when (caseIndex) {
            0 -> state.value = value as Track?
            1 -> state.value = value as List<Any?>
            2 -> state.value = value as Boolean
            3 -> state.value = value as String
            4 -> state.value = value as String
            5 -> state.value = value as Boolean
            6 -> state.value = value as List<Any?>
            7 -> state.value = value as Boolean
            8 -> state.value = value as List<Any?>
            9 -> state.value = value as Boolean
            10 -> state.value = value as List<Any?>
            11 -> state.value = value as Boolean
            12 -> state.value = value as String
            // Strings longer than 120 characters are rejected outright, and the previous value
            // stays.
            13 -> { val s = value as String; if (s.length <= 120) state.value = s }
            14 -> state.value = value as String
            15 -> state.value = value as String
            16 -> {
                val artist = value as Artist
                // The key is lowercased and then trimmed, so "  Muse " maps to "muse". A present
                // key is removed and an absent one added, which makes repeated calls toggle the
                // entry.
                val key = artist.name.lowercase().trim()
                @Suppress("UNCHECKED_CAST") val current = state.value as Map<String, Artist>
                state.value = if (current.containsKey(key)) current - key
                else current + (key to artist)
            }
            17 -> state.value = value as String
            // This truncates rather than rejects, so a 30-character input stores its first 24
            // characters.
            18 -> state.value = (value as String).take(24)
            19 -> state.value = value as String
            20 -> state.value = (value as String).take(60)
            21 -> state.value = value as String
            22 -> state.value = value as String
            // The incoming value is ignored, and true is passed to setStateValue.
            23 -> setStateValue(state as MutableState<Boolean>, true)
            else -> state.value = (value as String).uppercase()
        }
    }
}
