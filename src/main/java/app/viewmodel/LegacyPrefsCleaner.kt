/*
 * Suspend callable that deletes selected keys from the given SharedPreferences. It first gathers
 * the matching keys, then removes them in one editor batch with apply and logs how many went.
 * runCatching catches and drops any exception, so a failure never reaches the caller.
 */
package app.viewmodel

import android.content.SharedPreferences
import app.diagnostics.AppLogger
import kotlinx.coroutines.CoroutineScope

class LegacyPrefsCleaner(
    private val prefs: SharedPreferences
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runCatching {
            // Keys are collected first and removed afterwards, so nothing is deleted while
            // prefs.all is being walked.
            val list: MutableList<String> = ArrayList()
            for (key in prefs.all.keys) {
                // Matching is case-sensitive: explore_charts_it is removed, user_playlists_v2 is
                // kept.
                if (key != "user_playlists_v1" && !key.startsWith("library_snapshot_v2", false) && !key.startsWith("explore_charts_", false) && !key.startsWith("explore_curated_", false)) {
                    continue
                }
                list.add(key)
            }
            // With no matching key, no editor is opened and nothing is logged.
            if (list.isNotEmpty()) {
                val editor = prefs.edit()
                for (key in list) {
                    editor.remove(key)
                }
                editor.apply()
                AppLogger.d("storage", "Bonifica SharedPreferences legacy completata: rimosse " + list.size + " chiavi sovradimensionate", null)
            }
        }
    }
}
