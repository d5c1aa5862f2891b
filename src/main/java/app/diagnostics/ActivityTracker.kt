/*
 * Keeps two AppLogger values current from activity callbacks: a count of resumed activities and
 * the elapsed-realtime time of the latest resume or start. FreezeWatchdog reads both.
 */
package app.diagnostics

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import kotlin.math.max

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        AppLogger.visibleActivities++
        AppLogger.lastActivityTimeMs = SystemClock.elapsedRealtime()
    }
    
    override fun onActivityPaused(activity: Activity) {
        // Clamped at zero, so a pause without a counted resume cannot make the count negative.
        AppLogger.visibleActivities = max(0, AppLogger.visibleActivities - 1)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        AppLogger.lastActivityTimeMs = SystemClock.elapsedRealtime()
    }
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
