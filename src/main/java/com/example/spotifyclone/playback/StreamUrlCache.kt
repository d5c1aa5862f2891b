/*
 * Caches a stream URL per track id and drops entries that are stale or unusable on the current
 * network. getStreamUrl returns a valid cached URL, or runs the caller's fetch under a per-track
 * mutex and stores the result through cacheUrl. Every insertion or removal calls scheduleSave,
 * which persists a filtered copy to preferences on an IO scope. Route-bound URLs are stamped with
 * the current network generation, and bumping that counter makes them fail the next validity
 * check. restoreFromPrefs reloads the persisted map, keeping only fresh entries that are not
 * network-bound.
 */
package com.example.spotifyclone.playback

import app.diagnostics.AppLogger
import app.storage.secure.JsonCodec
import app.util.StreamSourcePolicy
import app.viewmodel.ProviderFactory
import com.example.spotifyclone.network.NetworkClient
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * networkState is called again on each validity check and each incompatible-entry sweep, so it
 * always reflects the network at that moment.
 */
class StreamUrlCache(
    @JvmField internal val app: ProviderFactory,
    private val networkState: () -> Boolean
) {
    /**
     * cachedAt is the wall-clock millisecond time set by cacheUrl, and every age check measures
     * against it.
     */
    data class Entry(val url: String, val cachedAt: Long)

    /**
     * SupervisorJob keeps one failed save from cancelling later saves launched on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField internal val entries = ConcurrentHashMap<String, Entry>()
    @JvmField
    val urlsByTrack = ConcurrentHashMap<String, String>()
    // Generazione di rete in cui è stato salvato ogni URL legato alla rete locale
    @JvmField internal val networkGenerations = ConcurrentHashMap<String, Long>()
    /**
     * Only evictGoogleVideoEntries increments this counter, so route-bound entries stored before
     * that call no longer match.
     */
    private val networkGeneration = AtomicLong(0)
    /**
     * Mutexes are created on demand and removed once no caller holds or waits on them;
     * fetchLockUsers tracks that count.
     */
    private val fetchLocks = ConcurrentHashMap<String, Mutex>()
    // Numero di richieste che usano il lock di ogni brano; protetto da synchronized(fetchLocks)
    private val fetchLockUsers = HashMap<String, Int>()
    /**
     * This holds the most recent save job so the next scheduleSave can cancel it before it starts.
     */
    private var refreshJob: Job? = null

    /** The entry cached for [trackId], valid or not; null when none. */
    fun get(trackId: String): Entry? = entries[trackId]

    fun getCachedAt(trackId: String): Long? =
        entries[trackId]?.cachedAt

    fun getValidUrl(trackId: String): String? {
        val now = System.currentTimeMillis()
        entries[trackId]?.let { entry ->
            val age = now - entry.cachedAt
            val maxAge = StreamSourcePolicy.cacheMaxAgeMs(entry.url)
            val ageValid = age < maxAge && !StreamSourcePolicy.isExpiredByServiceParameters(entry.url)
            val routeBound = NetworkClient.isRouteBoundLocalStreamUrl(entry.url)
            val networkValid = NetworkClient.isStreamUrlCompatibleWithNetwork(
                url = entry.url,
                networkAvailable = networkState()
            ) && (!routeBound || networkGenerations[trackId] == networkGeneration.get())
            // A URL containing "/api/audio?id=x" fails this test, while one that also contains
            // "&title=Song" passes.
            val titleValid = !entry.url.contains("/api/audio") ||
                entry.url.contains("&title=")
            if (ageValid && networkValid && titleValid) return entry.url
            // The two-argument remove succeeds only if the entry is still the one just checked, so
            // a URL cached meanwhile by another caller is not discarded.
            if (entries.remove(trackId, entry)) {
                urlsByTrack.remove(trackId)
                networkGenerations.remove(trackId)
                scheduleSave()
                // Both branches return null; the early return only keeps the title message from
                // being logged after a network rejection.
                if (!networkValid) {
                    AppLogger.d("network", "Sorgente in cache scartata dopo il cambio di rete")
                    return null
                }
                if (!titleValid) {
                    AppLogger.d("cache", "Sorgente in cache scartata per parametri obsoleti senza titolo esplicito")
                }
            }
        }
        return null
    }

    fun evictIncompatibleEntries() {
        val networkAvailable = networkState()
        // The filter works on a snapshot; each entry is then removed only if it is unchanged, and
        // the other maps are cleared only for the ids actually removed.
        val target = entries.entries.filter { (trackId, entry) ->
            !NetworkClient.isStreamUrlCompatibleWithNetwork(entry.url, networkAvailable) ||
                (NetworkClient.isRouteBoundLocalStreamUrl(entry.url) &&
                    networkGenerations[trackId] != networkGeneration.get())
        }
        val removed = target.mapNotNull { (trackId, entry) ->
            trackId.takeIf { entries.remove(trackId, entry) }
        }
        if (removed.isEmpty()) return
        removed.forEach(urlsByTrack::remove)
        removed.forEach(networkGenerations::remove)
        scheduleSave()
        AppLogger.d("network", "Scartate ${removed.size} sorgenti locali non raggiungibili sulla rete attiva")
    }

    fun evictRouteBoundEntries() {
        val target = entries.entries.filter { (_, entry) ->
            NetworkClient.isRouteBoundLocalStreamUrl(entry.url)
        }
        val removed = target.mapNotNull { (trackId, entry) ->
            trackId.takeIf { entries.remove(trackId, entry) }
        }
        if (removed.isEmpty()) return
        removed.forEach(urlsByTrack::remove)
        removed.forEach(networkGenerations::remove)
        scheduleSave()
        AppLogger.d("network", "Scartate ${removed.size} sorgenti legate alla rete precedente")
    }

    fun restoreFromPrefs() {
        val prefs = app.viewModel.prefs
        // The v2 key is deleted on every restore, so only the v3 format is ever read.
        prefs?.edit()?.remove("stream_url_cache_v2")?.apply()
        prefs?.getString("stream_url_cache_v3", null)?.let { json ->
            runCatching {
                val restored: Map<String, Entry> = JsonCodec.gson.fromJson(
                    json,
                    object : TypeToken<Map<String, Entry>>() {}.type
                )
                val now = System.currentTimeMillis()
                // Route-bound and Google Video URLs are dropped because their network generation
                // is not persisted and cannot be checked after a restart.
                val map = restored.filterValues {
                    now - it.cachedAt < StreamSourcePolicy.cacheMaxAgeMs(it.url) &&
                        !StreamSourcePolicy.isExpiredByServiceParameters(it.url) &&
                        !NetworkClient.isRouteBoundLocalStreamUrl(it.url) &&
                        !it.url.contains("googlevideo.com", ignoreCase = true) &&
                        (!it.url.contains("/api/audio") || it.url.contains("&title="))
                }
                entries.putAll(map)
                // The stored JSON is rewritten only when something was filtered out, so an
                // unchanged cache causes no write.
                if (map.size != restored.size) {
                    prefs?.edit()?.putString("stream_url_cache_v3", JsonCodec.gson.toJson(map))?.apply()
                    AppLogger.d("cache", "Rimosse ${restored.size - map.size} sorgenti locali persistenti non sicure o scadute")
                }
            }.exceptionOrNull()?.let {
                AppLogger.d("cache", "Lettura cache stream fallita", it)
            }
        }
    }

    fun evictGoogleVideoEntries() {
        // The counter is bumped before the early return, so route-bound entries are invalidated
        // even when no Google Video entry exists.
        networkGeneration.incrementAndGet()
        val target = entries.entries.filter { (_, entry) ->
            entry.url.contains("googlevideo.com", ignoreCase = true)
        }
        val removed = target.mapNotNull { (trackId, entry) ->
            trackId.takeIf { entries.remove(trackId, entry) }
        }
        if (removed.isEmpty()) return
        removed.forEach(urlsByTrack::remove)
        removed.forEach(networkGenerations::remove)
        scheduleSave()
        AppLogger.d("network", "Scartate ${removed.size} sorgenti dirette Google Video per cambio rete")
    }

    fun persistEntries() {
        val now = System.currentTimeMillis()
        val expired = entries.entries.filter { (_, entry) ->
            now - entry.cachedAt >= StreamSourcePolicy.cacheMaxAgeMs(entry.url) ||
                StreamSourcePolicy.isExpiredByServiceParameters(entry.url)
        }
        // Expired entries also leave memory here, not just the saved copy.
        expired.forEach { (trackId, entry) ->
            if (entries.remove(trackId, entry)) networkGenerations.remove(trackId)
        }
        val persistable = entries.filterValues {
            now - it.cachedAt < StreamSourcePolicy.cacheMaxAgeMs(it.url) &&
                !StreamSourcePolicy.isExpiredByServiceParameters(it.url) &&
                !NetworkClient.isRouteBoundLocalStreamUrl(it.url) &&
                !it.url.contains("googlevideo.com", ignoreCase = true)
        }
            .entries
            .sortedByDescending { it.value.cachedAt }
            .take(150)
            .associate { it.toPair() }
        app.viewModel.prefs?.edit()
            ?.putString("stream_url_cache_v3", JsonCodec.gson.toJson(persistable))
            ?.apply()
    }

    private fun scheduleSave() {
        // Cancelling stops only a save that has not started yet; because persistEntries never
        // suspends, a running save finishes.
        refreshJob?.cancel()
        refreshJob = scope.launch {
            persistEntries()
        }
    }

    /** Forgets the cached URL of [trackId] (it failed); the mirror URL kept in [urlsByTrack] stays. */
    fun removeStreamUrl(trackId: String) {
        if (entries.remove(trackId) == null) return
        networkGenerations.remove(trackId)
        scheduleSave()
    }

    fun cacheUrl(trackId: String, url: String) {
        // This overwrites any previous entry and resets its age to zero.
        entries[trackId] = Entry(url, System.currentTimeMillis())
        if (NetworkClient.isRouteBoundLocalStreamUrl(url)) {
            networkGenerations[trackId] = networkGeneration.get()
        } else {
            networkGenerations.remove(trackId)
        }
        scheduleSave()
    }

    /**
     * The stream URL of [trackId]: the cached one while valid ([getValidUrl]), else the one [fetch]
     * gives, which is cached. Requests for one track run one at a time ([withTrackLock]).
     */
    suspend fun getStreamUrl(trackId: String?, fetch: (suspend () -> String?)?): String? {
        if (trackId.isNullOrBlank()) return null
        // A lock-free check first lets a valid cached URL return without waiting on the track's
        // mutex.
        getValidUrl(trackId)?.let { return it }
        return withTrackLock(trackId) {
            // The check is repeated inside the lock so a caller that waited can reuse the URL the
            // previous holder cached. A null or blank fetch result is returned as null and not
            // cached.
            getValidUrl(trackId) ?: fetch?.invoke()?.takeIf { it.isNotBlank() }?.also { cacheUrl(trackId, it) }
        }
    }

    // Serializza le richieste per lo stesso brano; il lock viene rimosso dalla mappa quando nessuna richiesta lo usa più
    suspend fun <T> withTrackLock(trackId: String, block: suspend () -> T): T {
        // The count is raised and the mutex obtained under the same monitor, so a concurrent
        // release cannot delete the mutex between those two steps.
        val lock = synchronized(fetchLocks) {
            fetchLockUsers[trackId] = (fetchLockUsers[trackId] ?: 0) + 1
            fetchLocks.getOrPut(trackId) { Mutex() }
        }
        return try {
            lock.withLock { block() }
        } finally {
            synchronized(fetchLocks) {
                // With callers A and B, the count goes 1 then 2; when A finishes it drops to 1 and
                // the mutex stays, and when B finishes it reaches 0 and the mutex is removed.
                val users = (fetchLockUsers[trackId] ?: 1) - 1
                if (users > 0) {
                    fetchLockUsers[trackId] = users
                } else {
                    fetchLockUsers.remove(trackId)
                    // The two-argument remove deletes the mapping only if it still points to this
                    // mutex.
                    fetchLocks.remove(trackId, lock)
                }
            }
        }
    }

    companion object {
        /**
         * Group 1 captures the digit run following an expire, expires or exp query parameter.
         */
        val EXPIRE_QUERY_REGEX = Regex("[?&](?:expire|expires|exp)=(\\d+)")
        /**
         * Group 1 captures the digit run following an "/expire/" path segment.
         */
        val EXPIRE_PATH_REGEX = Regex("/expire/(\\d+)")
    }
}
