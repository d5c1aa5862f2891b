/*
 * Refreshes the explore screen's data by running four fetches at the same time: the "IT" chart,
 * the "GLOBAL" chart, the curated sections and the editorial selection. It waits for all of them,
 * then publishes each non-empty result to the coordinator's observable values. Charts and curated
 * sections are also saved to preferences with a shared timestamp. The loading flag brackets the
 * whole run. ExploreRefreshTask wraps the refresh as a suspend function that takes a scope.
 */
package app.explore

import android.util.Log
import app.diagnostics.AppLogger
import com.example.spotifyclone.network.DeezerApiService
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun ExploreCoordinator.refreshExploreTask(forceRefresh: Boolean) {
    _isLoading.value = true
    // A forced refresh starts with the in-memory cache empty.
    if (forceRefresh) cache.clear()
    try {
        // If any async child throws, coroutineScope cancels the others and rethrows to the outer
        // catch, so nothing from this run is published.
        coroutineScope {
            val chartItDeferred = async { fetchChartTracks("IT", forceRefresh) }
            val chartGlobalDeferred = async { fetchChartTracks("GLOBAL", forceRefresh) }
            val curatedSectionsDeferred = async { fetchCuratedSections(forceRefresh) }
            val editorialDeferred = async {
                // This catch turns an editorial failure into an empty list, so it cannot cancel
                // the other three fetches.
                try {
                    DeezerApiService.getEditorialSelection(0L, 10)
                } catch (e: Exception) {
                    Log.w("ExploreCoordinator", "Editorial selection unavailable: ${e.message}")
                    emptyList()
                }
            }

            val chartIt = chartItDeferred.await()
            val chartGlobal = chartGlobalDeferred.await()
            val curatedSections = curatedSectionsDeferred.await()
            val editorialTracks = editorialDeferred.await()

            val nowMs = System.currentTimeMillis()
            // An empty result keeps the previous value, cache entry and saved data.
            if (chartIt.isNotEmpty()) {
                _chartItTracks.value = chartIt
                cache.put("chart_it", chartIt)
                // If prefs is null, nothing is saved. A forced refresh writes synchronously with
                // commit, and otherwise apply writes in the background.
                prefs?.edit()
                    ?.putString("explore_charts_it_v8", gson.toJson(chartIt))
                    ?.putLong("explore_charts_it_v8_ts", nowMs)
                    ?.let { if (forceRefresh) it.commit() else it.apply() }
                updateCuratedPlaylist("chart_it", chartIt, null, null)
            }
            if (chartGlobal.isNotEmpty()) {
                _chartGlobalTracks.value = chartGlobal
                cache.put("chart_global", chartGlobal)
                prefs?.edit()
                    ?.putString("explore_charts_global_v8", gson.toJson(chartGlobal))
                    ?.putLong("explore_charts_global_v8_ts", nowMs)
                    ?.let { if (forceRefresh) it.commit() else it.apply() }
                updateCuratedPlaylist("chart_global", chartGlobal, null, null)
            }
            // Curated sections are saved to preferences but, unlike the charts, are not put in the
            // cache.
            if (curatedSections.isNotEmpty()) {
                _curatedSections.value = curatedSections
                prefs?.edit()
                    ?.putString("explore_curated_sections_v8", gson.toJson(curatedSections))
                    ?.putLong("explore_curated_v8_ts", nowMs)
                    ?.let { if (forceRefresh) it.commit() else it.apply() }
            }
            // Editorial tracks are kept only in memory.
            if (editorialTracks.isNotEmpty()) {
                _editorialTracks.value = editorialTracks
            }
        }
        AppLogger.d("explore", "Explore charts and playlists refreshed successfully", null)
    } catch (e: Exception) {
        Log.e("ExploreCoordinator", "Error refreshing explore data: ${e.message}")
    } finally {
        // This runs after success, failure or cancellation.
        _isLoading.value = false
    }
}

/** The explore refresh as the coroutine block StateReader case 27 launches. */
class ExploreRefreshTask(
    private val coordinator: ExploreCoordinator,
    private val forceRefresh: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Each call runs the refresh with the forceRefresh value fixed at construction.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = coordinator.refreshExploreTask(forceRefresh)
}
