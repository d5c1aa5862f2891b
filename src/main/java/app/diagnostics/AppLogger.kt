package app.diagnostics

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import app.storage.secure.JsonCodec
import com.example.spotifyclone.network.CrashReportRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The app's diagnostics log: entries go through [logChannel] to the writer coroutine
 * (started by SonoraApp.onCreate, see [drain]) which appends them to [logFile]
 * (filesDir/diagnostics/sonora-diagnostics.txt). A crash writes its entry synchronously
 * ([persist]) and leaves a pending report ([recordCrash]) that PendingCrashSender sends later.
 */
object AppLogger {
    private const val TAG = "Sonora"
    // The file is cut back to its newest half when it grows past this size.
    private const val MAX_LOG_BYTES = 1_048_576L
    // recentLogs() returns at most this many characters from the end of the file.
    private const val RECENT_LOG_CHARS = 32_768
    // Main-thread heartbeat period; FreezeWatchdog reports after 8 s without one.
    private const val PING_INTERVAL_MS = 2_000L
    // Other files in the diagnostics folder are deleted after a week.
    private const val MAX_FILE_AGE_MS = 7L * 24 * 60 * 60 * 1000

    @Volatile var initialized = false
    @Volatile var logDir: File? = null
    @Volatile var logFile: File? = null
    @Volatile var startElapsed = 0L

    /** Guards [writerJob] and every write to [logFile]. */
    @JvmField val lock = ReentrantLock()
    @Volatile var writerJob: Job? = null
    val logChannel = Channel<String>(capacity = 1024, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile var installedObserver = false
    @Volatile var visibleActivities = 0
    @Volatile var lastActivityTimeMs = 0L
    @Volatile var lastFreezeReportMs = 0L
    @Volatile var freezeJob: Job? = null
    val handlingCrash = AtomicBoolean(false)

    // While capturing (set by the crash handler), entries are written at once instead of queued,
    // so nothing is lost when the process dies right after.
    @Volatile private var capturing = false
    private var pingTask: Runnable? = null

    // --- writing ---

    /** The writer coroutine: batches queued entries and appends them to the file. */
    suspend fun drain(channel: ReceiveChannel<String>) {
        LogUploader.upload(channel)
    }

    /** Appends one batch of entries to the log file. */
    fun sendChunk(chunk: String) {
        val file = logFile ?: return
        lock.withLock {
            runCatching {
                file.parentFile?.mkdirs()
                file.appendText(chunk)
                if (file.length() > MAX_LOG_BYTES) trim(file)
            }.onFailure { Log.w(TAG, "Scrittura log diagnostico fallita: ${it.message}") }
        }
    }

    /** Writes an entry now, on the calling thread. */
    fun persist(entry: String) {
        sendChunk(entry)
    }

    fun setCapturing(enabled: Boolean) {
        capturing = enabled
    }

    fun buildEntry(tag: String, message: String, throwable: Throwable?): String {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
        val uptime = runCatching { SystemClock.elapsedRealtime() - startElapsed }.getOrDefault(0L)
        val sb = StringBuilder()
        sb.append(time).append(" +").append(uptime).append("ms [").append(tag).append("] ")
            .append(message).append('\n')
        if (throwable != null) sb.append(Log.getStackTraceString(throwable)).append('\n')
        return sb.toString()
    }

    private fun enqueue(level: Int, tag: String, message: String, throwable: Throwable?) {
        runCatching { Log.println(level, TAG, "[$tag] $message" + (throwable?.let { "\n" + Log.getStackTraceString(it) } ?: "")) }
        val entry = buildEntry(tag, message, throwable)
        if (capturing || writerJob?.isActive != true) {
            // No writer running yet (or a crash is being captured): write directly.
            if (initialized) persist(entry)
        } else {
            logChannel.trySend(entry)
        }
    }

    // --- levels ---

    @JvmStatic @JvmOverloads
    fun log(tag: String, message: String, throwable: Throwable? = null) = enqueue(Log.INFO, tag, message, throwable)

    @JvmStatic
    fun d(tag: String, message: String, throwable: Throwable?) = enqueue(Log.DEBUG, tag, message, throwable)

    @JvmStatic
    fun d(category: String, message: String) = enqueue(Log.DEBUG, category, message, null)

    @JvmStatic @JvmOverloads
    fun debug(tag: String, message: String, throwable: Throwable? = null) = enqueue(Log.DEBUG, tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun i(tag: String, message: String, throwable: Throwable? = null) = enqueue(Log.INFO, tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun w(tag: String, message: String, throwable: Throwable? = null) = enqueue(Log.WARN, tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun warn(tag: String, message: String, throwable: Throwable? = null) = enqueue(Log.WARN, tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun e(tag: String, message: String, throwable: Throwable? = null) = enqueue(Log.ERROR, tag, message, throwable)

    @JvmStatic @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) = enqueue(Log.ERROR, tag, message, throwable)

    @JvmStatic
    fun logError(message: String, category: String) = enqueue(Log.ERROR, category, message, null)

    @JvmStatic
    fun logError(category: String, message: String, throwable: Throwable?) = enqueue(Log.ERROR, category, message, throwable)

    // --- foreground heartbeat ---

    /**
     * The foreground ping (posted on the main thread by ForegroundObserver): marks the main
     * thread as responsive for FreezeWatchdog and schedules the next ping while an activity is
     * visible.
     */
    fun flush(handler: Handler) {
        lastActivityTimeMs = SystemClock.elapsedRealtime()
        pingTask?.let { handler.removeCallbacks(it) }
        if (visibleActivities > 0) {
            val next = Runnable { flush(handler) }
            pingTask = next
            handler.postDelayed(next, PING_INTERVAL_MS)
        } else {
            pingTask = null
        }
    }

    // --- reading, reports ---

    /** The newest part of the log file ("" when there is none). */
    fun recentLogs(): String {
        val file = logFile ?: return ""
        return lock.withLock {
            runCatching { if (file.exists()) file.readText().takeLast(RECENT_LOG_CHARS) else "" }.getOrDefault("")
        }
    }

    private val emailPattern = Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}")
    private val bearerPattern = Regex("(?i)(bearer\\s+)[A-Za-z0-9._~+/=-]+")
    private val jwtPattern = Regex("eyJ[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]+")
    private val secretPattern = Regex("(?i)((?:access_token|refresh_token|token|password|passwd|secret|api_key|apikey|code)[\"']?\\s*[=:]\\s*[\"']?)[^\\s&\"',;]+")

    /** Removes e-mail addresses, tokens and passwords from text that leaves the device. */
    fun redact(text: String): String {
        var out = emailPattern.replace(text, "[email]")
        out = jwtPattern.replace(out, "[token]")
        out = bearerPattern.replace(out) { it.groupValues[1] + "[token]" }
        out = secretPattern.replace(out) { it.groupValues[1] + "[redacted]" }
        return out
    }

    /** Saves the crash as diagnostics/pending_crash.json, sent at the next start. */
    fun recordCrash(thread: Thread, e: Throwable) {
        val dir = logDir ?: return
        val report = CrashReportRequest(
            Build.FINGERPRINT.take(64),
            "1.2.0 (31)",
            "${Build.MANUFACTURER} ${Build.MODEL}",
            "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
            error_message = redact("${e.javaClass.name}: ${e.message} (thread ${thread.name})"),
            stack_trace = redact(Log.getStackTraceString(e)),
            log_excerpt = redact(recentLogs())
        )
        runCatching {
            dir.mkdirs()
            File(dir, "pending_crash.json").writeText(JsonCodec.toJson(report))
        }
    }

    /** Periodic upkeep: keeps the log within its size and drops old files of the folder. */
    fun runMaintenance(context: Context) {
        val dir = logDir ?: File(context.filesDir, "diagnostics")
        val current = logFile
        lock.withLock {
            runCatching {
                if (current != null && current.exists() && current.length() > MAX_LOG_BYTES) trim(current)
                val now = System.currentTimeMillis()
                dir.listFiles()?.forEach { f ->
                    if (f != current && f.name != "pending_crash.json" && now - f.lastModified() > MAX_FILE_AGE_MS) f.delete()
                }
            }
        }
        d("diagnostics", "Manutenzione log completata", null)
    }

    // Keeps the newest half of the file, starting at a line boundary.
    private fun trim(file: File) {
        val text = file.readText()
        val keep = text.takeLast((MAX_LOG_BYTES / 2).toInt())
        val cut = keep.indexOf('\n').let { if (it in 0 until keep.length - 1) keep.substring(it + 1) else keep }
        file.writeText(cut)
    }
}
