package app.sync

/** Esegue un sync. */
internal suspend fun CloudSyncRepository.runSync() { performSync() }
