/*
 * Removes oversized legacy keys from one preference file, empties a second preference file, and
 * logs what it removed; then, after a 2.5 second pause, runs log maintenance.
 */
package app.home

import android.content.Context
import app.diagnostics.AppLogger
import com.example.spotifyclone.SonoraApp
import kotlinx.coroutines.delay

class LegacyStorageCleaner(val app: SonoraApp) {

    suspend fun run() {
        val context: Context = app
        // runCatching swallows any exception from the preference work, so the delay and
        // maintenance still run.
        runCatching {
            val prefs = context.getSharedPreferences("spotify_clone_prefs", Context.MODE_PRIVATE)
            // Legacy cache entries that grew too large for SharedPreferences
            val legacyKeys = prefs.all.keys.filter { key ->
                key == "user_playlists_v1" ||
                    key.startsWith("library_snapshot_v2") ||
                    key.startsWith("explore_charts_") ||
                    key.startsWith("explore_curated_")
            }
            if (legacyKeys.isNotEmpty()) {
                // One editor batches every removal into a single apply; for example,
                // user_playlists_v1 and explore_charts_x give a log of 2 keys.
                val editor = prefs.edit()
                for (key in legacyKeys) {
                    editor.remove(key)
                }
                editor.apply()
                AppLogger.d(
                    "storage",
                    "Bonifica SharedPreferences legacy completata: rimosse " + legacyKeys.size +
                        " chiavi sovradimensionate (" + legacyKeys.joinToString(", ") + ")",
                    null
                )
            }
            val monetizationPrefs = context.getSharedPreferences("sonora_monetization_prefs", Context.MODE_PRIVATE)
            val all = monetizationPrefs.all
            // The file is cleared only when it holds entries, so an already empty file logs
            // nothing.
            if (all.isNotEmpty()) {
                monetizationPrefs.edit().clear().apply()
                AppLogger.d("storage", "Bonifica SharedPreferences sonora_monetization_prefs completata.", null)
            }
        }
        delay(2500L)
        AppLogger.runMaintenance(context)
    }
}
