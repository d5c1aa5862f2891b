package app.log

import android.util.Log

/** Debug log lines of the camera code. */
object CameraLog {
    fun debug(tag: String, message: String = "") {
        Log.d(tag, message)
    }
}
