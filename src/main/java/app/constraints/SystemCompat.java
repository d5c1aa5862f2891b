/*
 * Static helpers that wrap platform calls: one builds a route discovery preference builder and
 * another reads the process's historical exit reasons.
 */
package app.constraints;

import Q6.U_2;

import android.app.ActivityManager;
import android.media.RouteDiscoveryPreference;

import java.util.List;

public abstract class SystemCompat {

    public static void prepare() {
    }

    public static RouteDiscoveryPreference.Builder newRouteDiscoveryBuilder(U_2 features) {
        return new RouteDiscoveryPreference.Builder(features, false);
    }

    public static List getProcessExitReasons(ActivityManager activityManager) {
        // Null package, pid 0 and a limit of 0 ask for the calling package's records for all
        // processes, with no cap on the count.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }
}
