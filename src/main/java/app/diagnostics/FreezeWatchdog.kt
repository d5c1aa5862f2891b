/*
 * Coroutine loop that checks every 4 seconds whether the UI looks frozen. It logs a freeze entry
 * with main-thread frames when three things hold: a resumed activity exists, process importance is
 * foreground or more important, and lastActivityTimeMs is at least 8 s old. Reports are at most
 * one per 30 s.
 */
package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

object FreezeWatchdog {
    
    suspend fun watch(scope: CoroutineScope) {
        if (!scope.isActive) return
        delay(4000)
        while (true) {
            val now = SystemClock.elapsedRealtime()
            // Example: a last start at 10000 and now at 18500 give 8500, which passes the 8000
            // threshold.
            val sinceLastActivity = now - AppLogger.lastActivityTimeMs

            val memState = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(memState)
            val isForeground = memState.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND

            if (AppLogger.visibleActivities > 0 && isForeground && sinceLastActivity >= 8000) {
                // App in foreground with no activity signal for at least 8 seconds; report at most every 30 seconds
                if (now - AppLogger.lastFreezeReportMs >= 30000) {
                    AppLogger.lastFreezeReportMs = now
                    
                    val stackTraceStr = try {
                        val mainThread = Looper.getMainLooper().thread
                        // Only the top 15 frames are kept, joined on one line.
                        mainThread.stackTrace.take(15).joinToString(" | ")
                    } catch (_: Throwable) {
                        "N/A"
                    }
                    
                    AppLogger.log("freeze", "Interfaccia non responsiva da ${sinceLastActivity}ms; MainThread: $stackTraceStr")
                }
            }
            if (!scope.isActive) return
            delay(4000)
        }
    }
}
