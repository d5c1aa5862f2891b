/*
 * Gives Java code two pieces of WorkManager's foreground dispatcher: the intent that starts a
 * worker in the foreground, and the dispatcher's TAG string.
 */
package foreground

import android.content.Context
import android.content.Intent
import androidx.work.ForegroundInfo
import androidx.work.impl.foreground.SystemForegroundDispatcher
import androidx.work.impl.model.WorkGenerationalId

/** WorkManager's SystemForegroundDispatcher: its start intent and its package-private TAG. */
object ForegroundDispatcher {
    @JvmStatic
    fun createStartIntent(context: Context, id: WorkGenerationalId, info: ForegroundInfo): Intent =
        SystemForegroundDispatcher.createStartForegroundIntent(context, id, info)

    /**
     * Each read fetches the private static field by reflection, so a missing field or refused
     * access throws at runtime.
     */
    @JvmStatic
    val TAG: String
        get() = SystemForegroundDispatcher::class.java.getDeclaredField("TAG").apply { isAccessible = true }.get(null) as String
}
