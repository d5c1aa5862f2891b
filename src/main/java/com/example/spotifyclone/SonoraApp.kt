/*
 * Sets up process-wide services at startup: diagnostics logging and crash capture, the network
 * client, the playback notification channel, three background tasks and an asynchronous Cast
 * context. It also acts as the factory for Coil's shared image loader. Diagnostics are installed
 * only while AppLogger.initialized is false, and the instance field is set first. The background
 * tasks run on appScope, where SupervisorJob stops one failure from cancelling the others and the
 * exception handler logs it.
 */
package com.example.spotifyclone

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.example.spotifyclone.network.NetworkClient
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.tasks.TaskExecutors
import app.diagnostics.ActivityTracker
import app.diagnostics.AppLogger
import app.diagnostics.CrashHandler
import app.diagnostics.ForegroundObserver
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.Executors
import kotlin.concurrent.withLock

class SonoraApp : Application(), ImageLoaderFactory {

    override fun newImageLoader(): ImageLoader {
        // Limiti di concorrenza per le richieste di rete delle immagini.
        val dispatcher = Dispatcher().apply {
            // At most 24 image requests run at once across all hosts, and at most 12 go to any
            // single host. Further requests wait in the dispatcher queue.
            maxRequests = 24
            maxRequestsPerHost = 12
        }
        // Cache headers are ignored when using the disk cache, the crossfade lasts 120 ms, and
        // every image request passes through NetworkClient.imageHostInterceptor.
        return ImageLoader.Builder(this)
            .memoryCache { MemoryCache.Builder(this).build() }
            .diskCache { DiskCache.Builder().directory(cacheDir.resolve("image_cache")).build() }
            .okHttpClient { OkHttpClient.Builder().dispatcher(dispatcher).addInterceptor(NetworkClient.imageHostInterceptor).build() }
            .respectCacheHeaders(false)
            .crossfade(120)
            .build()
    }

    // CastContext: creato in background. Vedi SonoraApp.onCreate.
    @Volatile
    var castContext: CastContext? = null
        /**
         * Only this module can assign the field. It stays null until the Cast task succeeds, so
         * readers must handle null.
         */
        internal set

    // Ambito applicativo per le operazioni in background.
    private val appScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
            Log.e("SonoraApp", "Coroutine failure", throwable)
        }
    )

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Inizializza e installa gli strumenti diagnostici (log su file, cattura crash,
        // osservatore foreground). Avviene presto, così da catturare anche il primo crash dell'app.
        if (!AppLogger.initialized) {
            val dir = File(filesDir, "diagnostics")
            dir.mkdirs()
            AppLogger.logDir = dir
            AppLogger.logFile = File(dir, "sonora-diagnostics.txt")
            AppLogger.initialized = true
            // Falls back to 0 if reading the clock throws.
            AppLogger.startElapsed = runCatching { SystemClock.elapsedRealtime() }.getOrDefault(0L)
            // Avvia la coroutine di scrittura dei log se non è già attiva.
            AppLogger.lock.withLock {
                val job = AppLogger.writerJob
                // A new writer is launched when none exists or the previous one has finished.
                // Holding the lock stops two callers from each starting a writer.
                if (job == null || !job.isActive) {
                    val channel = AppLogger.logChannel
                    AppLogger.writerJob = AppLogger.scope.launch { AppLogger.drain(channel) }
                }
            }
            AppLogger.d(
                "app",
                "Avvio Sonora 1.2.0 (31); Android ${Build.VERSION.RELEASE}; " +
                        "dispositivo ${Build.MANUFACTURER} ${Build.MODEL}",
                null
            )
            // Gestore globale per i crash non catturati
            val default = Thread.getDefaultUncaughtExceptionHandler()
            // The previous default handler is read first and passed to CrashHandler.
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(default))
            // Callback lifecycle per l'osservatore foreground
            registerActivityLifecycleCallbacks(ActivityTracker())
            if (!AppLogger.installedObserver) {
                // The flag is set before installing, so a later pass skips installation even if
                // the post to the main thread has not yet run.
                AppLogger.installedObserver = true
                val handler = Handler(Looper.getMainLooper())
                val observer = ForegroundObserver(handler, Runnable { AppLogger.flush(handler) })
                val install = { ProcessLifecycleOwner.get().lifecycle.addObserver(observer) }
                // L'osservatore va registrato sul thread principale.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    install()
                } else {
                    handler.post { install() }
                }
            }
        }
        NetworkClient.initialize(this)

        // Canale di notifica (API 26+).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one used when playback notifications are posted. Low
            // importance, no sound and no badge keep those notifications quiet.
            val channel = NotificationChannel("playback", "Sonora", NotificationManager.IMPORTANCE_LOW)
            channel.setShowBadge(false)
            channel.setSound(null, null)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }

        // Each task runs on the IO dispatcher but stays a child of appScope, so a failure in one
        // is logged and does not cancel the others.
        appScope.launch(Dispatchers.IO) { FavoritesPersistence.ensureLoaded(this@SonoraApp) }
        appScope.launch(Dispatchers.IO) { app.diagnostics.PendingCrashSender.send(this@SonoraApp) }
        appScope.launch(Dispatchers.IO) { app.home.LegacyStorageCleaner(this@SonoraApp).run() }

        // CastContext in background: creato su un executor dedicato, senza bloccare il Main.
        // L'executor serve solo per questa inizializzazione e viene chiuso al termine.
        val cast = Executors.newSingleThreadExecutor { runnable -> Thread(runnable) }
        // getSharedInstance can throw before returning a task. In that case no complete listener
        // exists to close the executor, so it is shut down here.
        val error = runCatching {
            // On success the context is assigned on the main thread. Whether the task succeeds or
            // fails, the complete listener shuts down the single-thread executor.
            CastContext.getSharedInstance(this, cast)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD) { context -> castContext = context }
                .addOnFailureListener { e -> Log.w("SonoraApp", "CastContext init failed: ${e.message}") }
                .addOnCompleteListener { cast.shutdown() }
        }.exceptionOrNull()
        if (error != null) {
            cast.shutdown()
            Log.w("SonoraApp", "CastContext async init skipped: " + error.message)
        }
    }

    companion object { @JvmField var instance: SonoraApp? = null }
}
