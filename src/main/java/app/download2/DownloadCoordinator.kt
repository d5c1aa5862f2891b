/*
 * Keeps the current user's offline track list and in-flight download state as state flows, and
 * turns download requests into WorkManager jobs. startDownload runs its checks, marks the track as
 * downloading and enqueues unique work. observeWork attaches a DownloadTaskHandler to the tagged
 * work, which brings results back into these flows. The list is stored as JSON in per-user
 * preferences and, on load, merged with tracks found on disk. appContext must be set before
 * downloads can start or files can be checked, and switchUser clears per-user state and reloads
 * it.
 */
package app.download2

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.E_2
import androidx.lifecycle.LiveData
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.diagnostics.AppLogger
import app.download.DownloadTaskHandler
import app.json.AppJson
import com.example.spotifyclone.data.SonoraDatabase
import com.example.spotifyclone.download.TrackDownloadWorker
import com.example.spotifyclone.model.Track
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class DownloadCoordinator(
    private val scope: CoroutineScope,
    private val settings: () -> SharedPreferences?,
    private val isOffline: () -> Boolean,
    private val isWifiConnected: () -> Boolean,
    internal val onMessage: (String) -> Unit,
    private val onTrackDownloaded: (Track) -> Unit,
    private val isPro: () -> Boolean
) {
    /**
     * Newest first when tracks arrive through addDownloadedTrack; callers get a read-only view
     * from the getter below.
     */
    internal val downloadedTracks = MutableStateFlow<List<Track>>(emptyList())
    fun getDownloadedTracks(): StateFlow<List<Track>> = downloadedTracks.asStateFlow()

    /**
     * Ids of downloadedTracks, rewritten alongside it by every writer in this file and by
     * DownloadRemover.
     */
    internal val validTrackIds = MutableStateFlow<Set<String>>(emptySet())
    fun getValidTrackIds(): StateFlow<Set<String>> = validTrackIds.asStateFlow()

    /**
     * startDownload adds the id here and a 0f progress entry below, and switchUser clears both.
     */
    internal val downloadingTrackIds = MutableStateFlow<Set<String>>(emptySet())
    fun getDownloadingTrackIds(): StateFlow<Set<String>> = downloadingTrackIds.asStateFlow()

    internal val downloadProgress = MutableStateFlow<Map<String, Float>>(emptyMap())
    fun getDownloadProgress(): StateFlow<Map<String, Float>> = downloadProgress.asStateFlow()

    /**
     * Filled by startDownload with the full Track for each enqueued id; cleared by switchUser.
     */
    val trackCache = ConcurrentHashMap<String, Track>()
    val downloadedTrackIds: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()
    var workManager: WorkManager? = null
    var downloadTaskHandler: DownloadTaskHandler? = null
    var lifecycleOwner: E_2? = null
    var appContext: Context? = null

    /**
     * Namespace for preference keys, files, the database and unique work names; a null value still
     * resolves through OfflineDownloads.resolveNamespace, with "guest" as the fallback.
     */
    var userId: String? = null

    /** Finished work the [downloadTaskHandler] has handled, so a WorkInfo delivered again is not. */
    val handledWorkIds: MutableSet<UUID> = ConcurrentHashMap.newKeySet()

    /**
     * Kept so stopObservingWork can detach the handler from the same LiveData it was attached to.
     */
    private var workInfos: LiveData<List<WorkInfo>>? = null

    /**
     * Starts following the download work (tag "track_download") with a [DownloadTaskHandler],
     * which moves finished downloads into the lists and reports progress and failures. Observes
     * under [lifecycleOwner] when one is set, otherwise until [stopObservingWork]. Needs
     * [appContext]; a second call changes nothing.
     */
    fun observeWork() {
        // Without a context nothing can be observed, so the call does nothing until appContext is
        // set.
        val context = appContext ?: return
        // A non-null handler means work is already observed; without this check a second observer
        // would handle each update twice.
        if (downloadTaskHandler != null) return
        val wm = workManager ?: WorkManager.getInstance(context).also { workManager = it }
        // The handler's type only selects a branch of its transform, which this use never calls.
        val handler = DownloadTaskHandler(0, this, context)
        val live = wm.getWorkInfosByTagLiveData("track_download")
        downloadTaskHandler = handler
        workInfos = live
        // With a lifecycle owner the observer is removed when that owner is destroyed;
        // observeForever stays attached until stopObservingWork.
        lifecycleOwner?.let { live.observe(it, handler) } ?: live.observeForever(handler)
    }

    /**
     * Detaches the handler and clears both references so a later observeWork can attach again;
     * does nothing when not observing.
     */
    fun stopObservingWork() {
        val handler = downloadTaskHandler ?: return
        workInfos?.removeObserver(handler)
        downloadTaskHandler = null
        workInfos = null
    }

    /**
     * Replaces the list, dropping tracks without a playable file when a context is set; with no
     * context files cannot be checked, so every track is kept.
     */
    fun updateTracks(tracks: List<Track>) {
        val ctx = appContext
        val filtered = tracks.filter { track ->
            ctx == null || getTrackFile(track.id) != null
        }
        downloadedTracks.value = filtered
        validTrackIds.value = filtered.map { it.id }.toSet()
    }

    fun loadDownloadedTracks() {
        val ctx = appContext
        // For example, with no context, or a namespace that resolves to null, the key is
        // "downloaded_tracks_json_guest".
        val namespacedKey = try {
            val currentUserId = if (ctx != null) OfflineDownloads.resolveNamespace(ctx, userId) ?: "guest" else "guest"
            "downloaded_tracks_json_$currentUserId"
        } catch (e: Exception) {
            Log.e("DownloadCoordinator", "Error loading downloaded tracks: ${e.message}")
            return
        }

        // Chiave per utente, con ripiego sulla chiave non separata per utente
        val json = try {
            // saveDownloadedTracks writes only the namespaced key, so the unprefixed key is read
            // only until a first save for this namespace.
            settings()?.getString(namespacedKey, null)
                ?: settings()?.getString("downloaded_tracks_json", null)
        } catch (e: Exception) {
            Log.e("DownloadCoordinator", "Error loading downloaded tracks: ${e.message}")
            return
        }

        try {
            // Null or empty JSON, or a decode that returns null, gives an empty list rather than
            // an error.
            val prefsTracks: List<Track> = if (!json.isNullOrEmpty()) {
                val type = object : TypeToken<List<Track>>() {}.type
                AppJson.decode<List<Track>>(json, type) ?: emptyList()
            } else {
                emptyList()
            }
            val folderTracks: List<Track> = ctx?.let { OfflineDownloads.listDownloadedTracks(it, userId) } ?: emptyList()
            // distinctBy keeps the first occurrence, so a track in preferences wins over the same
            // id read from the download folder.
            val allTracks: List<Track> = (prefsTracks + folderTracks).distinctBy { it.id }
            val validList = allTracks.filter { track ->
                ctx == null || getTrackFile(track.id) != null
            }
            downloadedTracks.value = validList
            validTrackIds.value = validList.map { it.id }.toSet()
        } catch (e: Exception) {
            // On any failure the flows keep their previous values.
            Log.e("DownloadCoordinator", "Error loading downloaded tracks: ${e.message}")
        }
    }

    /**
     * Stores the whole current list under the key loadDownloadedTracks reads first; apply() writes
     * asynchronously, and nothing is stored when settings() returns null.
     */
    fun saveDownloadedTracks() {
        try {
            val json = AppJson.encode(downloadedTracks.value)
            val currentUserId = appContext?.let { OfflineDownloads.resolveNamespace(it, userId) } ?: "guest"
            val namespacedKey = "downloaded_tracks_json_$currentUserId"
            settings()?.edit()?.putString(namespacedKey, json)?.apply()
        } catch (e: Exception) {
            Log.e("DownloadCoordinator", "Error saving downloaded tracks: ${e.message}")
        }
    }

    /**
     * Prepends only new ids, so a repeated call keeps the track's position; onTrackDownloaded
     * still runs every time.
     */
    fun addDownloadedTrack(track: Track) {
        downloadedTracks.update { list ->
            if (list.any { it.id == track.id }) list else listOf(track) + list
        }
        validTrackIds.update { it + track.id }

        // Captured so that a switchUser while the IO job runs does not send its writes to the new
        // user.
        val currentUserId = userId
        appContext?.let { ctx ->
            scope.launch(Dispatchers.IO) {
                try {
                    OfflineDownloads.saveTrackMetadata(ctx, track, currentUserId)
                } catch (e: Throwable) {
                    AppLogger.d("download", "Salvataggio metadati fallito", e)
                }

                // The database gets the playable file's path when one exists, otherwise the path
                // where the encrypted file is expected.
                val storedFile = OfflineDownloads.findPlayableFile(ctx, track.id, currentUserId)
                    ?: OfflineDownloads.encryptedFile(ctx, track.id, currentUserId)

                try {
                    val dao = SonoraDatabase.getInstance(ctx, currentUserId).settingsDao()
                    val filePath = storedFile.absolutePath
                    val now = System.currentTimeMillis()
                    // Metadata failures are logged and database failures ignored; neither undoes
                    // the in-memory update above.
                    dao.updateDownloadStatus(track.id, filePath, now)
                } catch (_: Throwable) {
                }
            }
        }

        // Runs at once on the caller's thread, without waiting for the background job.
        saveDownloadedTracks()
        onTrackDownloaded(track)
    }

    /**
     * Null without a context, otherwise whatever findPlayableFile finds for the current user.
     */
    fun getTrackFile(trackId: String): java.io.File? {
        val ctx = appContext
        return if (ctx != null) {
            OfflineDownloads.findPlayableFile(ctx, trackId, userId)
        } else {
            null
        }
    }

    /**
     * Checks run in order (Pro, context, already downloading, offline, Wi-Fi-only on cellular,
     * file already present), and the first one that fails shows a message and returns.
     */
    fun startDownload(track: Track) {
        if (!isPro()) {
            onMessage("Il download offline è una funzione Sonora Pro. Passa a Pro o attiva un Pass VIP.")
            return
        }

        val context = appContext ?: run {
            Log.e("DownloadCoordinator", "Cannot download track: context is null")
            onMessage("Inizializzazione app in corso, riprova tra un secondo.")
            return
        }

        if (downloadingTrackIds.value.contains(track.id)) {
            onMessage("Download in corso per \"${track.title}\"...")
            return
        }

        if (isOffline()) {
            onMessage("Nessuna connessione internet. Impossibile scaricare \"${track.title}\".")
            return
        }

        // A missing setting or missing preferences counts as Wi-Fi-only.
        val wifiOnly = settings()?.getBoolean("setting_wifi_only", true) ?: true
        if (wifiOnly && !isWifiConnected()) {
            onMessage("Download solo su Wi-Fi attivato. Connessione cellulare rilevata.")
            return
        }

        // An existing file counts as downloaded: it is added to the list if absent, and no work is
        // enqueued.
        if (getTrackFile(track.id) != null) {
            if (!validTrackIds.value.contains(track.id)) {
                addDownloadedTrack(track)
            }
            onMessage("\"${track.title}\" è già disponibile offline.")
            return
        }

        val wm = workManager
            ?: WorkManager.getInstance(context).also { workManager = it }

        // Set before enqueueing, so progress shows at once and the in-progress check above rejects
        // a second request for the same track.
        trackCache[track.id] = track
        downloadingTrackIds.update { it + track.id }
        downloadProgress.update { it + (track.id to 0f) }

        val useWifiOnly = settings()?.getBoolean("setting_wifi_only", true) ?: true

        // A null userId is sent as an empty string.
        val inputData = workDataOf(
            "key_track_json" to AppJson.encode(track),
            "key_track_id" to track.id,
            "key_user_id" to (userId ?: "")
        )

        // Wi-Fi-only mode needs an unmetered network, otherwise any connection; WorkManager holds
        // the job until the constraint is met.
        val networkType = if (useWifiOnly) NetworkType.UNMETERED else NetworkType.CONNECTED
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(networkType)
            .setRequiresBatteryNotLow(false)
            .build()

        // Runs expedited when quota allows, otherwise as normal work; retries wait 10 s, then 20
        // s, 40 s and so on.
        val workRequest = OneTimeWorkRequest.Builder(TrackDownloadWorker::class.java)
            .setInputData(inputData)
            .setConstraints(constraints)
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
            .addTag("track_download")
            .addTag("track_download_${track.id}")
            .build()

        val uniqueWorkName = TrackDownloadWorker.uniqueWorkName(track.id, userId)
        // With KEEP, a request whose unique name already has unfinished work is dropped, though
        // the queued message below still shows.
        wm.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.KEEP, workRequest)

        onMessage("Download di \"${track.title}\" aggiunto alla coda.")
    }

    /**
     * Resets in-memory per-user state and reloads the new user's list; enqueued work and the work
     * observer are left as they are.
     */
    fun switchUser(newUserId: String?) {
        userId = newUserId
        trackCache.clear()
        downloadedTrackIds.clear()
        downloadingTrackIds.value = emptySet()
        downloadProgress.value = emptyMap()
        loadDownloadedTracks()
    }
}
