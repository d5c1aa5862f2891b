package app.util

import android.content.Context
import androidx.core.content.ContextCompat

/** Static helpers; [checkPermission] is ContextCompat.checkSelfPermission. */
object CloseIcons {
    @JvmStatic
    fun checkPermission(context: Context, permission: String): Int =
        ContextCompat.checkSelfPermission(context, permission)
}
