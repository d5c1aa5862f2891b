package app.logging

import android.util.Log

/** Error lines of the app's coordinators: [prefix] followed by the failure's message, under [tag]. */
object Logging {
    @JvmStatic
    fun logFailure(prefix: String, message: String?, tag: String) {
        Log.e(tag, prefix + message)
    }
}
