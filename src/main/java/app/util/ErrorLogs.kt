package app.util

import app.diagnostics.AppLogger

/** An error line of the app's log: the message after its prefix, under the tag. */
object ErrorLogs {
    @JvmStatic
    fun log(prefix: String, message: String?, tag: String) = AppLogger.e(tag, prefix + message)
}
