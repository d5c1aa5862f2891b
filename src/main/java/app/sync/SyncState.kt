package app.sync

/**
 * Stato della sincronizzazione cloud mostrato nel profilo. The states are the classes of this
 * package that implement it, under the names the screens use; the companion gives the states
 * without fields as values.
 */
interface SyncState {
    typealias Idle = SyncIdleState
    typealias Syncing = SyncRunningState
    typealias Synced = SyncedState
    typealias Error = ErrorState
    typealias Offline = SyncPendingState
    typealias SessionExpired = SyncFailedState

    companion object {
        val Idle: SyncState get() = SyncIdleState.INSTANCE
        val Syncing: SyncState get() = SyncRunningState.INSTANCE
        val Offline: SyncState get() = SyncPendingState.INSTANCE
    }
}

/** Time of the last completed sync, in milliseconds since the epoch. */
val SyncedState.timestamp: Long get() = lastSyncTimestamp

/** Nothing to sync (no session): the manager stays idle. */
internal val SyncDoneState: SyncState get() = SyncIdleState.INSTANCE

/** The server refused the session: a new sign-in is needed before the next sync. */
internal typealias AuthRequiredState = SyncFailedState

internal typealias SyncErrorState = ErrorState
