package device

import android.app.ActivityManager
import android.content.Context
import android.os.Build

object DeviceUtils {
    /**
     * Whether the system restricts the app's background work (battery use set to "Restricted"),
     * which stops playback and downloads in the background; null before Android 9, which has no
     * such setting.
     */
    @JvmStatic
    fun isBatteryRestricted(context: Context): Boolean? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return null
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        return activityManager.isBackgroundRestricted
    }
}
