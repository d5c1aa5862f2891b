/*
 * Lifecycle observer that starts diagnostics on onStart and stops them on onStop: it reposts the
 * ping task and swaps the FreezeWatchdog job held in AppLogger.
 */
package app.diagnostics

import android.os.Handler
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.launch

class ForegroundObserver(
    private val handler: Handler,
    private val pingTask: Runnable
) : DefaultLifecycleObserver {
    
    override fun onStart(owner: LifecycleOwner) {
        // Refreshing the timestamp keeps time spent in the background from counting as a freeze.
        AppLogger.lastActivityTimeMs = SystemClock.elapsedRealtime()
        handler.removeCallbacks(pingTask)
        handler.post(pingTask)
        
        // Cancelling first keeps at most one watchdog loop alive.
        AppLogger.freezeJob?.cancel()
        AppLogger.freezeJob = AppLogger.scope.launch {
            FreezeWatchdog.watch(this)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        handler.removeCallbacks(pingTask)
        AppLogger.freezeJob?.cancel()
        AppLogger.freezeJob = null
    }
}
