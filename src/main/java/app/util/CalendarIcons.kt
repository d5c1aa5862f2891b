package app.util

import android.content.Context
import android.net.ConnectivityManager

object CalendarIcons {
    /** True when the active network is metered (mobile data, a metered hotspot). */
    @JvmStatic
    fun isNetworkMetered(context: Context): Boolean {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return connectivity.isActiveNetworkMetered
    }
}
