/*
 * Runs PreferenceIntReader over preferences on Dispatchers.IO, then converts the result with toInt
 * and stores it in callback once back on the caller's dispatcher.
 */
package app.ui.screens2

import android.content.SharedPreferences
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreferenceLoader(
    private val preferences: SharedPreferences,
    private val callback: MutableIntState
) {
    suspend fun load() {
        val value = withContext(Dispatchers.IO, PreferenceIntReader(preferences, null))
        callback.intValue = value.toInt()
    }
}
