/*
 * Runs one track download inside a WorkManager worker: it parses the track from the input data,
 * takes the shared download mutex, and resolves an audio source unless a large enough encrypted
 * file already exists. It then tries each candidate URL in turn. Each outcome becomes success,
 * retry while the attempt count is below three, or failure. Once the lock is held, cleanup runs in
 * a finally block: it removes this work from the shared activeDownloads map, updates or cancels
 * notification 4201, and unlocks the mutex.
 */
package app.download2

import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import app.auth.AuthRepository
import com.example.spotifyclone.download.TrackDownloadWorker
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.ResolvedAudioSource
import app.storage.secure.JsonCodec
import kotlinx.coroutines.CoroutineScope
import results.ResultFactory
import java.util.concurrent.CancellationException

/**
 * Body of a single track download: reads the work input, holds the shared
 * download lock while downloading and releases it together with the
 * notification state when done.
 */
class TrackDownloadCoroutine(private val worker: TrackDownloadWorker) {
    /**
     * Shared map keyed by work id; each entry pairs the track title with a progress value and
     * starts at -1f.
     */
    private val activeDownloads = TrackDownloadWorker.activeDownloads
    private var userId: String? = null
    private var workId: String? = null
    private var track: Track? = null

    suspend operator fun invoke(scope: CoroutineScope): ListenableWorker.Result {
        val downloadMutex = TrackDownloadWorker.downloadMutex
        // Missing or invalid input returns before the lock is taken, so cleanup never unlocks a
        // mutex this run does not hold.
        val trackJson = worker.inputData.getString("key_track_json") ?: return ResultFactory.failure("Dati del brano mancanti", null)
        // A parse exception and a blank id both become null here, and both end in the same failure
        // result.
        track = runCatching { JsonCodec.mapper.parse(Track::class.java, trackJson) }.getOrNull()?.takeIf { it.id.isNotBlank() }
            ?: return ResultFactory.failure("Dati del brano non validi", null)
        
        // A blank or absent input id falls back to AuthRepository.currentUserId().
        userId = worker.inputData.getString("key_user_id")?.takeIf { it.isNotBlank() } ?: AuthRepository.currentUserId()

        // Locked outside the try, so if waiting here is cancelled the finally block (and its
        // unlock) does not run.
        downloadMutex.lock()
        workId = worker.id.toString()
        // Registered before the try so that cleanup always has an entry to remove.
        activeDownloads[workId!!] = track!!.title to -1f

        try {
            worker.promoteToForeground()
            worker.setProgress(ResultFactory.progressData(track!!.id, 0.0f))

            // The finally block runs on every return path and on any thrown exception, including
            // cancellation.
            return resolveAndDownload(track!!, userId!!, workId!!)
        } finally {
            cleanup(workId!!)
        }
    }

    private suspend fun resolveAndDownload(track: Track, userId: String, workId: String): ListenableWorker.Result {
        val context = worker.applicationContext
        val encFile = OfflineDownloads.encryptedFile(context, track.id, userId)
        
        // A file above this size counts as already downloaded
        if (encFile.isFile && encFile.length() > 51_200L) {
            // A reused file gets the same metadata save and eviction as a fresh download, so
            // callers see an ordinary success.
            OfflineDownloads.saveTrackMetadata(context, track, userId)
            OfflineDownloads.evictStaleDownloads(context, userId)
            return ResultFactory.success(track.id)
        }
        
        try {
            val resolved = NetworkClient.resolveAudioSource(track)
            return handleSource(resolved, track, userId, workId)
        } catch (e: CancellationException) {
            // The stop reason is only logged, and only on API 35 and above. The exception is
            // rethrown so cancellation still reaches the worker.
            if (Build.VERSION.SDK_INT >= 35 && worker.stopReason == WorkInfo.STOP_REASON_FOREGROUND_SERVICE_TIMEOUT) {
                TrackDownloadWorker.logDiagnostic("Timeout quota dataSync Android 15/16 (stopReason=" + worker.stopReason + ")")
            }
            throw e
        } catch (e: Exception) {
            // runAttemptCount starts at 0, so runs 0, 1 and 2 retry and the fourth run fails with
            // the exception message.
            return if (worker.runAttemptCount < 3) {
                ListenableWorker.Result.retry()
            } else {
                ResultFactory.failure(e.message ?: "Download non riuscito", track.id)
            }
        }
    }

    private fun handleSource(
        resolved: ResolvedAudioSource?,
        track: Track,
        userId: String,
        workId: String,
    ): ListenableWorker.Result {
        if (resolved == null) {
            val msg = "Sorgente audio non disponibile"
            return if (worker.runAttemptCount < 3) ListenableWorker.Result.retry() else ResultFactory.failure(msg, track.id)
        }

        var lastMessage = "La sorgente ha rifiutato il download"
        var retryable = false
        // Null URLs are dropped, and a fallback equal to the primary is tried only once.
        val candidates = listOfNotNull(resolved.primaryUrl, resolved.fallbackUrl).distinct()
        
        for ((index, candidate) in candidates.withIndex()) {
            // Drop the partial file left by the previous candidate
            if (index > 0) OfflineDownloads.deleteDownload(worker.applicationContext, track.id, userId)
            // Every candidate writes to the same track and user, which is why earlier leftovers
            // are deleted first.
            val result = worker.downloadFromUrl(candidate, track, userId, workId)
            
            when (result) {
                is DownloadResult.Success -> {
                    OfflineDownloads.saveTrackMetadata(worker.applicationContext, track, userId)
                    OfflineDownloads.evictStaleDownloads(worker.applicationContext, userId)
                    return ResultFactory.success(track.id)
                }
                is DownloadResult.Retryable -> {
                    lastMessage = result.message
                    // Once any candidate is retryable the flag stays set, while lastMessage always
                    // comes from the latest candidate. For example, a retryable primary followed
                    // by a permanent fallback on attempt 1 still retries.
                    retryable = true
                }
                is DownloadResult.PermanentFailure -> lastMessage = result.message
            }
            
            // Stop trying further candidates once the work has been stopped
            if (worker.isStopped) {
                // Below API 31 the reason is reported as -1.
                val reason = if (Build.VERSION.SDK_INT >= 31) worker.stopReason else -1
                throw CancellationException("Download interrotto (stopReason=$reason)")
            }
        }
        
        return if (retryable && worker.runAttemptCount < 3) {
            ListenableWorker.Result.retry()
        } else {
            ResultFactory.failure(lastMessage, track.id)
        }
    }

    private fun cleanup(workId: String) {
        // Removed before the emptiness check so this work's own entry cannot keep the notification
        // alive.
        activeDownloads.remove(workId)
        
        // Any notification error is swallowed here, so the unlock below still runs.
        runCatching {
            val nm = NotificationManagerCompat.from(worker.applicationContext)

            if (activeDownloads.isEmpty()) {
                nm.cancel(4201)
            } else if (nm.areNotificationsEnabled()) {
                nm.notify(4201, worker.buildProgressNotification())
            }
        }
        
        // Unlocked last, after the shared map and notification reflect this work's end.
        TrackDownloadWorker.downloadMutex.unlock()
    }
}
