/*
 * Runs one offline track download as WorkManager work: doWork hands the whole run to a
 * TrackDownloadCoroutine built on this worker. The companion's activeDownloads map is shared by
 * every worker in the process. downloadFromUrl writes each progress step into it under the work
 * id, and buildProgressNotification reads the whole map, so one notification shows every running
 * download. downloadFromUrl also sorts each failure into Retryable or PermanentFailure.
 */
package com.example.spotifyclone.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.diagnostics.AppLogger
import app.download2.DownloadAttemptResult
import app.download2.DownloadResult
import app.download2.OfflineDownloads
import app.download2.PermanentFailure
import app.download2.Retryable
import app.download2.TrackDownloadCoroutine
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import okhttp3.Request
import results.ResultFactory

/**
 * The WorkManager worker of one offline download (enqueued by DownloadCoordinator); the body is
 * TrackDownloadCoroutine.
 */
class TrackDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * coroutineScope makes doWork return only after every child coroutine ends, and a failure in
     * one child cancels the others.
     */
    override suspend fun doWork(): Result = coroutineScope { TrackDownloadCoroutine(this@TrackDownloadWorker).invoke(this) }

    /**
     * Uses the same notification id as promoteToForeground, so both calls show one notification.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo = foregroundInfo()

    suspend fun promoteToForeground() {
        setForeground(foregroundInfo())
    }

    /**
     * From API 29 the foreground service type is passed (data sync). Older versions use the
     * two-argument constructor.
     */
    private fun foregroundInfo(): ForegroundInfo =
        if (Build.VERSION.SDK_INT >= 29) {
            ForegroundInfo(NOTIFICATION_ID, buildProgressNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(NOTIFICATION_ID, buildProgressNotification())
        }

    /** One notification for all running downloads: the title of each and its progress. */
    fun buildProgressNotification(): Notification {
        val manager = applicationContext.getSystemService(NotificationManager::class.java)
        // Channels exist only from API 26; the lookup keeps an existing channel from being created
        // again.
        if (Build.VERSION.SDK_INT >= 26 && manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Download", NotificationManager.IMPORTANCE_LOW))
        }
        // Copies the values once, so the title and the progress below come from the same snapshot
        // while other workers keep writing.
        val running = activeDownloads.values.toList()
        val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentTitle(if (running.size == 1) running[0].first else "Download di ${running.size} brani")
        // A bar appears only with exactly one download. With none or several, or at -1, it is
        // indeterminate. For example, one entry at 0.42 gives setProgress(100, 42, false).
        val progress = running.singleOrNull()?.second ?: -1f
        if (progress < 0f) builder.setProgress(0, 0, true) else builder.setProgress(100, (progress * 100).toInt(), false)
        return builder.build()
    }

    /**
     * Downloads one candidate URL into the track's encrypted file. Server errors and I/O failures
     * may pass on a later run; other refusals will not.
     */
    fun downloadFromUrl(url: String, track: Track, userId: String, workId: String): DownloadAttemptResult {
        val request = Request.Builder().url(url).build()
        return try {
            NetworkClient.playbackOkHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    val message = "HTTP ${response.code}"
                    // For example, 503, 408 and 429 give Retryable, while 404 or 403 give
                    // PermanentFailure.
                    return if (response.code >= 500 || response.code == 408 || response.code == 429) Retryable(message) else PermanentFailure(message)
                }
                val body = response.body ?: return Retryable("Risposta vuota")
                // Each progress step refreshes this work's entry in activeDownloads and the work's
                // progress data.
                OfflineDownloads.writeEncryptedAudio(applicationContext, track.id, body.byteStream(), body.contentLength(), userId) { progress ->
                    activeDownloads[workId] = track.title to progress
                    setProgressAsync(ResultFactory.progressData(track.id, progress))
                }
                DownloadResult.Success
            }
        } catch (e: IOException) {
            // After WorkManager has stopped the worker, the error is rethrown rather than reported
            // as Retryable.
            if (isStopped) throw e
            Retryable(e.message ?: "Errore di rete")
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 4201
        /**
         * The channel is created under this id on first use and reused afterwards.
         */
        private const val CHANNEL_ID = "sonora_downloads"

        /** Work id → (track title, progress 0..1 or -1 while unknown) of the running downloads. */
        val activeDownloads = ConcurrentHashMap<String, Pair<String, Float>>()

        /** One download at a time. */
        val downloadMutex = Mutex()

        /** One unique work per track and user, so a second request for it is kept out (KEEP). */
        fun uniqueWorkName(trackId: String, userId: String?): String = "track_download_${userId.orEmpty()}_$trackId"

        fun logDiagnostic(message: String) {
            AppLogger.log("download", message)
        }
    }
}
