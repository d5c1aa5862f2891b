package app.viewmodel

/** The profile screen's name for the holder of the cloud sync state ([app.sync.CloudSyncManager.syncState]). */
typealias SyncViewModel = app.sync.CloudSyncManager
