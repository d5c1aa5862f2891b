package stats

import android.content.Context
import android.content.SharedPreferences

/**
 * Where listening stats are cached: the "sonora_stats_cache" preferences of [context]'s application,
 * or the repository's own preferences without a context (TaskRunner kind 18).
 */
class StatsCache(val context: Context?, val repository: Repository) {
    class Repository(val store: Store)
    class Store(val preferences: SharedPreferences)
}
