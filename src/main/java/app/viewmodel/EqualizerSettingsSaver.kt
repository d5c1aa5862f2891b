/*
 * Writes the five equalizer values to shared preferences under the eq_* keys and reads them back
 * into an EqualizerUiState. Kind 0 casts target to MainViewModel and writes through its
 * preferences. Any other kind casts target to SharedPreferences directly, and a target of the
 * wrong type fails the cast.
 */
package app.viewmodel

import android.content.SharedPreferences
import com.example.spotifyclone.playback.MusicPlaybackService

@Suppress("unused")
internal class EqualizerSettingsSaver(
    private val kind: Int,
    private val target: Any,
) : (Boolean, String, String, Int, Int) -> Unit {
    override fun invoke(enabled: Boolean, preset: String, gains: String, bass: Int, virtualizer: Int) {
        when (kind) {
            // If preferences is null, nothing is written. Inside the block, apply() is the
            // editor's own apply, which commits asynchronously.
            0 -> (target as MainViewModel).preferences?.edit()?.apply {
                putBoolean("eq_enabled", enabled)
                putString("eq_preset", preset)
                putString("eq_gains", gains)
                putInt("eq_bass", bass)
                putInt("eq_virtualizer", virtualizer)
                apply()
            }
            else -> MusicPlaybackService.isRunning.let { (target as SharedPreferences).edit()
                .putBoolean("eq_enabled", enabled)
                .putString("eq_preset", preset)
                .putString("eq_gains", gains)
                .putInt("eq_bass", bass)
                .putInt("eq_virtualizer", virtualizer)
                .apply() }
        }
    }
}

/** The equalizer state saved under the eq_* keys, or the default state when none is saved yet. */
fun savedEqualizerState(prefs: SharedPreferences?): EqualizerUiState {
    val default = EqualizerUiState()
    // Gains are stored as one comma-separated string, and entries that don't parse are dropped, so
    // " -1, 2,x" gives [-1, 2]. A null prefs or a missing eq_gains returns the default state
    // unchanged. The other keys are read only once gains exist.
    val gains = prefs?.getString("eq_gains", null)?.split(',')?.mapNotNull { it.trim().toIntOrNull() } ?: return default
    return default.copy(
        enabled = prefs.getBoolean("eq_enabled", false),
        selectedPresetName = prefs.getString("eq_preset", null) ?: default.selectedPresetName,
        bandGainsDb = gains,
        bassBoostStrength = prefs.getInt("eq_bass", 0),
        virtualizerStrength = prefs.getInt("eq_virtualizer", 0),
    )
}
