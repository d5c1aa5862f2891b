package app.dispatch

/** Told when a capture session starts opening (DownloadTaskHandler's opener branch). */
interface SessionCallback {
    fun notifyStarted()
}
