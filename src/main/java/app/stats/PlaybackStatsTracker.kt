/*
 * Keeps listening statistics for the playing track in an observable snapshot that is cached in
 * private shared preferences under a key per user. The playback callbacks update the snapshot
 * through statsState, queue player events in a list guarded by lock, and then call flushStats.
 * flushStats folds the accumulated seconds into the totals and sends the queued events as one
 * batch. The public counters are shared by these callbacks and are reset on a track change or a
 * user switch. setUserId saves the outgoing snapshot, clears the counters and the queue, then
 * reloads from the cache.
 */
package app.stats

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import app.auth.AuthRepository
import app.diagnostics.AppLogger
import app.storage.secure.JsonCodec
import app.storage.secure.decode
import app.storage.secure.encode
import com.example.spotifyclone.model.DailyListeningStat
import com.example.spotifyclone.model.ListeningStatsSnapshot
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.TrackListeningStat
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.PlayerEventItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

/**
 * The providers are called each time they are needed instead of being stored, so every callback
 * sees the player's current track. trackChangeListener fires only when a new non-blank id starts,
 * and onStateChanged fires after a completion, a pause or a qualified play.
 */
internal class PlaybackStatsTracker(
    private val scope: CoroutineScope,
    private val context: Context,
    private val legacyPrefsProvider: () -> SharedPreferences?,
    val trackProvider: () -> Track?,
    val playbackStateProvider: () -> Boolean,
    private val trackChangeListener: (Track) -> Unit,
    internal val onStateChanged: () -> Unit
) {
    /**
     * Writers use updateAndGet, which can rerun its lambda when writes race, so the lambdas below
     * only build copies and have no side effects.
     */
    internal val statsState = MutableStateFlow(ListeningStatsSnapshot())
    val statsFlow: StateFlow<ListeningStatsSnapshot> = statsState.asStateFlow()

    @Volatile
    private var userId: String? = null

    /**
     * Opened lazily, so nothing touches the preferences file until the first load or save.
     */
    private val prefs: SharedPreferences? by lazy { context.getSharedPreferences("sonora_stats_cache", Context.MODE_PRIVATE) }

    var currentTrackId: String? = null
    /**
     * Seconds not yet added to the totals; flushStats adds them and sets this back to zero.
     */
    var pendingSeconds: Long = 0L
    /**
     * Compared with the 10-second threshold in onTrackComplete to decide whether a play counts.
     */
    var playedSeconds: Long = 0L
    /**
     * Set once a play is counted, so one track start can add at most one play.
     */
    var playCounted = false
    var playStartElapsed = 0L
    var lastFlushElapsed = 0L

    /**
     * Read and written only inside synchronized(lock), because the flush copies it and clears it
     * while callbacks may still append.
     */
    private val pendingEvents = mutableListOf<PlayerEventItem>()
    private val lock = Any()

    fun setUserId(newUserId: String?) {
        // A blank id is treated like null, so both map to the unkeyed cache key.
        val normalized = newUserId?.takeIf { it.isNotBlank() }
        if (normalized == userId) return
        // Runs before userId changes, so the outgoing user's stats are written under that user's
        // key; the write is applied in memory before loadStats reads or migrates the cache. An
        // empty snapshot, never loaded, is not written, so the unkeyed and legacy caches still migrate.
        val outgoingKey = userId?.plus("_listening_stats_v1") ?: "listening_stats_v1"
        if (statsState.value != ListeningStatsSnapshot()) {
            prefs?.edit()?.putString(outgoingKey, JsonCodec.instance.encode(statsState.value))?.apply()
        }
        userId = normalized
        statsState.value = ListeningStatsSnapshot()
        currentTrackId = null
        pendingSeconds = 0L
        playedSeconds = 0L
        playCounted = false
        playStartElapsed = 0L
        synchronized(lock) {
            pendingEvents.clear()
        }
        loadStats()
    }

    fun loadStats() {
        // For example, userId "u1" gives "u1_listening_stats_v1", and a null userId gives
        // "listening_stats_v1".
        val cacheKey = userId?.takeIf { it.isNotBlank() }?.plus("_listening_stats_v1") ?: "listening_stats_v1"
        var raw = prefs?.getString(cacheKey, null)
        // A user with no entry of their own takes over the unkeyed entry, which is then removed so
        // no later user can take the same data.
        if (raw.isNullOrBlank() && cacheKey != "listening_stats_v1") {
            val oldRaw = prefs?.getString("listening_stats_v1", null)
            if (!oldRaw.isNullOrBlank()) {
                prefs?.edit()?.putString(cacheKey, oldRaw)?.apply()
                prefs?.edit()?.remove("listening_stats_v1")?.apply()
                raw = oldRaw
            }
        }
        // Second fallback: the entry is moved out of the legacy preferences, written under the
        // current key, and deleted from the old store.
        if (raw.isNullOrBlank()) {
            val legacyPrefs = legacyPrefsProvider()
            val legacyRaw = legacyPrefs?.getString("listening_stats_v1", null)
            if (!legacyRaw.isNullOrBlank()) {
                prefs?.edit()?.putString(cacheKey, legacyRaw)?.apply()
                legacyPrefs?.edit()?.remove("listening_stats_v1")?.apply()
                AppLogger.log("stats", "Migrazione statistiche su sonora_stats_cache completata con successo", null)
                raw = legacyRaw
            }
        }
        // With nothing stored, the snapshot stays empty as setUserId or the constructor left it.
        if (raw.isNullOrBlank()) return
        // A decode failure is logged and a null result is ignored; in both cases the current
        // snapshot is kept.
        runCatching { JsonCodec.instance.decode(ListeningStatsSnapshot::class.java, raw) }
            .onSuccess { snapshot ->
                if (snapshot != null) {
                    statsState.value = snapshot
                }
            }
            .onFailure { error -> AppLogger.log("stats", "Ripristino statistiche fallito", error) }
    }

    fun saveStats() {
        val cacheKey = userId?.takeIf { it.isNotBlank() }?.plus("_listening_stats_v1") ?: "listening_stats_v1"
        // Encoding on the calling thread captures the snapshot as it is now; only the disk write
        // moves to IO.
        val json = JsonCodec.instance.encode(statsState.value)
        scope.launch(Dispatchers.IO) {
            prefs?.edit()?.putString(cacheKey, json)?.apply()
        }
    }

    fun onTrackStart() {
        val track = trackProvider() ?: return
        // Calling this again for the same id adds no play event and leaves the counters untouched,
        // and a blank id is ignored.
        if (track.id.isNotBlank() && currentTrackId != track.id) {
            currentTrackId = track.id
            trackChangeListener(track)
            pendingSeconds = 0L
            playedSeconds = 0L
            playCounted = false
            playStartElapsed = SystemClock.elapsedRealtime()
            val now = System.currentTimeMillis()
            // Creates or refreshes the track's entry and its lastPlayedAt without counting a play;
            // plays are counted only in recordQualifiedPlay.
            statsState.updateAndGet { old ->
                val track1 = old.tracks[track.id] ?: TrackListeningStat(track)
                old.copy(tracks = old.tracks + (track.id to track1.copy(track = track, lastPlayedAt = now)))
            }
            synchronized(lock) {
                pendingEvents += PlayerEventItem(event_type = "play", track_id = track.id, null, position_ms = 0L, ms_played = 0L, reason = "track_start")
            }
            saveStats()
        }
    }

    fun flushStats(force: Boolean) {
        val seconds = pendingSeconds
        val trackId = currentTrackId
        // For example, with 12 pending seconds on track "t", 12 is added to the overall total, to
        // t's listenedSeconds and to today's day bucket, and then pendingSeconds becomes 0.
        if (seconds > 0L && trackId != null && trackId.isNotBlank()) {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val today = formatter.format(System.currentTimeMillis())
            val currentTrack = trackProvider()
            statsState.updateAndGet { old ->
                val track = old.tracks[trackId] ?: TrackListeningStat(currentTrack ?: Track(id = trackId))
                val day = old.days[today] ?: DailyListeningStat(day = today)
                old.copy(
                    totalListeningSeconds = old.totalListeningSeconds + seconds,
                    tracks = old.tracks + (trackId to track.copy(listenedSeconds = track.listenedSeconds + seconds)),
                    days = old.days + (today to day.copy(listenedSeconds = day.listenedSeconds + seconds))
                )
            }
            pendingSeconds = 0L
        }

        // Sincronizza lista eventi se necessario
        var eventsToSync: List<PlayerEventItem>? = null
        // The queue is copied and cleared under the lock, and the network call runs outside it;
        // events added after the copy wait for the next flush.
        synchronized(lock) {
            if (pendingEvents.isNotEmpty()) {
                eventsToSync = ArrayList(pendingEvents)
                pendingEvents.clear()
            }
        }
        eventsToSync?.let { events ->
            scope.launch(Dispatchers.IO) {
                NetworkClient.sendBatchPlayerEvents(events, AuthRepository.accessToken.value)
            }
        }

        val now = SystemClock.elapsedRealtime()
        // Saves are skipped within 30 seconds of lastFlushElapsed unless forced, and onPause
        // always forces one.
        if (force || now - lastFlushElapsed >= 30_000L) {
            saveStats()
        }
    }

    fun onTrackComplete() {
        trackProvider()?.let { track ->
            if (!playCounted && playedSeconds >= 10L) {
                playCounted = true
                recordQualifiedPlay(track)
            }
            synchronized(lock) {
                // Queued before flushStats runs, because the flush sets pendingSeconds to zero.
                pendingEvents += PlayerEventItem(event_type = "complete", track_id = track.id, position_ms = pendingSeconds * 1000L, ms_played = pendingSeconds * 1000L, reason = "track_transition")
            }
        }
        flushStats(force = false)
        // Cleared only after the flush, which needs the id, so the next onTrackStart treats even
        // the same track as a new start.
        currentTrackId = null
        playedSeconds = 0L
        playCounted = false
        onStateChanged()
    }

    fun onPause() {
        trackProvider()?.let { track ->
            synchronized(lock) {
                // Built before the flush for the same reason: pendingSeconds still holds the
                // unflushed amount here.
                pendingEvents += PlayerEventItem(event_type = "pause", track_id = track.id, position_ms = pendingSeconds * 1000L, ms_played = pendingSeconds * 1000L, reason = "user_pause")
            }
        }
        flushStats(force = true)
        playStartElapsed = 0L
        onStateChanged()
    }

    /**
     * Adds one play to totalPlays, to the track's playCount and to today's bucket, refreshes
     * lastPlayedAt, saves the snapshot and then notifies onStateChanged.
     */
    fun recordQualifiedPlay(track: Track) {
        val now = System.currentTimeMillis()
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val today = formatter.format(now)

        statsState.updateAndGet { old ->
            val trackStats = old.tracks[track.id] ?: TrackListeningStat(track)
            val dayStats = old.days[today] ?: DailyListeningStat(day = today)
            old.copy(
                totalPlays = old.totalPlays + 1,
                tracks = old.tracks + (track.id to trackStats.copy(track = track, playCount = trackStats.playCount + 1, lastPlayedAt = now)),
                days = old.days + (today to dayStats.copy(playCount = dayStats.playCount + 1))
            )
        }
        AppLogger.log("stats", "Riproduzione qualificata registrata per ${track.title} (${playedSeconds}s)", null)
        saveStats()
        onStateChanged()
    }
}
