package diagnostics

import app.diagnostics.AppLogger
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.withLock

/**
 * The diagnostics log as the share action names it: the same log as [AppLogger]
 * (filesDir/diagnostics/sonora-diagnostics.txt), read through this name.
 */
object DiagnosticLog {
    /** The log file, null until SonoraApp has set up the diagnostics. */
    val logFile: File? get() = AppLogger.logFile

    /** True once the diagnostics are set up and entries reach the file. */
    val enabled: Boolean get() = AppLogger.initialized

    /**
     * Writes the entries still queued for the writer coroutine to the file now, so that a copy
     * taken right after holds them; with [sync] the file is also forced to storage.
     */
    fun flush(sync: Boolean) {
        val pending = StringBuilder()
        while (true) {
            val entry = AppLogger.logChannel.tryReceive().getOrNull() ?: break
            pending.append(entry)
        }
        if (pending.isNotEmpty()) AppLogger.sendChunk(pending.toString())
        if (sync) {
            val file = logFile ?: return
            AppLogger.lock.withLock {
                runCatching { if (file.exists()) FileOutputStream(file, true).use { it.fd.sync() } }
            }
        }
    }
}
