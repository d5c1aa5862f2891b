package app.sync

import app.data.IoDispatcher
import app.diagnostics.AppLogger
import kotlinx.coroutines.withContext

/** Migra i tombstone legacy da JSON in SharedPreferences a Room. */
internal suspend fun CloudSyncRepository.migrateTombstones(cacheKey: String, primaryPrefs: android.content.SharedPreferences?, secondaryPrefs: android.content.SharedPreferences?) {
            // A parse or storage failure is swallowed by runCatching and skips the key removal
            // below, so the legacy data stays in place.
            runCatching {
                // Migra tombstone da JSON (SharedPreferences) a Room
                val type = object : com.google.gson.reflect.TypeToken<Map<String, Double>>() {}.type
                val parsed = json.fromJson<Map<String, Double>>(cacheKey, type)
                val repo = repositoryProvider.appContainer.syncModule?.localRepository
                if (repo != null && parsed != null && parsed.isNotEmpty()) {
                    for ((id, tsRaw) in parsed) {
                        // Valori sotto 1e10 sono in secondi e vengono portati in millisecondi
                        val tsSec = if (tsRaw > 0) {
                            // Below 1e10 the value is treated as seconds: 1_700_000_000.0 becomes
                            // 1_700_000_000_000. Larger values are truncated as they are. Zero or
                            // negative gives 0.
                            val ms = if (tsRaw < 10_000_000_000.0) (tsRaw * 1000).toLong() else tsRaw.toLong()
                            ms
                        } else 0L
                        withContext(IoDispatcher) {
                            app.library.DeleteEntityAction(tsSec, repo, id, "")()
                        }
                    }
                }
                // Rimuovi chiave legacy dopo migrazione
                primaryPrefs?.edit()?.remove("tombstones_json")?.apply()
                secondaryPrefs?.edit()?.remove("tombstones_json")?.apply()
                AppLogger.d("cloud_sync", "Migrati ${parsed?.size ?: 0} tombstones legacy in Room", null)
            }
}
