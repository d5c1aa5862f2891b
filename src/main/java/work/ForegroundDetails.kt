package work

/** WorkManager's ForegroundInfo, as WorkForegroundUpdater receives it. */
typealias ForegroundDetails = androidx.work.ForegroundInfo
