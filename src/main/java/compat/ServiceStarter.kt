/*
 * Starts a service as a foreground service where the platform offers that call, and as a plain
 * service otherwise.
 */
package compat

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** ContextCompat.startForegroundService. */
object ServiceStarter {
    @JvmStatic
    fun startForeground(context: Context, intent: Intent) = ContextCompat.startForegroundService(context, intent)
}
