/*
 * Signs the user out. It may first run a time-bounded action, then stops cloud sync and wipes its
 * in-memory and stored state. Next it clears the library session and view state, and it ends with
 * a logout step on the main thread.
 */
package app.viewmodel

import android.content.Context
import app.support.IoDispatcher
import app.sync.ClearLibrarySessionAction
import app.sync.SyncFailedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

@Suppress("unused", "UNCHECKED_CAST")
internal suspend fun signOutCoroutine(appContext: Context?, viewModel: MainViewModel, force: Boolean) {
    val ctx = appContext ?: viewModel.appContext
    // The pre-step runs only when the call is not forced, the user is not signed in and no restore
    // is running. It gets at most 3000 ms, and a failure or timeout still lets sign-out continue.
    if (!force && !viewModel.signedInState.value && !viewModel.restoring) {
        runCatching { withTimeoutOrNull(3000L) { ViewModelSuspendAction(viewModel) } }
    }
    val sync = viewModel.cloudSyncManager
    sync.scheduledSyncJob?.cancel()
    sync.catchUpJob?.cancel()
    sync.fullSyncJob?.cancel()
    sync.initJob?.cancel()
    sync.initJob = null
    sync.webSocketClient.disconnect()
    // The data source is captured here, before the reset, and handed to the clear action launched
    // below.
    val librarySession = sync.repositoryProvider.owner.libraryStore?.dataSource
    // Every field is reset under stateLock, so code taking the same lock never sees a half-cleared
    // state.
    synchronized(sync.stateLock) {
        // These prefs are taken before accountPrefs is nulled below, falling back to the active
        // prefs. If both are null, no keys are removed.
        val forgetSnapshot = sync.accountPrefs ?: sync.getActivePrefs()
        sync.currentRevision.set(0L)
        sync.lastEtag = null
        sync.clockOffsetMs = 0L
        sync.lastSyncRealtime = 0L
        sync.fullSyncScheduled.set(false)
        sync.catchUpInProgress.set(false)
        sync.syncRequeued = false
        sync.pendingPushFrames.clear()
        forgetSnapshot?.edit()
            ?.remove("tombstones_json")
            ?.remove("last_sync_timestamp")
            ?.remove("pending_revocations_v1")
            ?.remove("current_sync_revision_v1")
            ?.remove("pending_delta_mutations_json")
            ?.remove("last_sync_etag")
            ?.remove("clock_offset_ms")
            ?.apply()
        sync.namespace = null
        sync.prefsName = null
        sync.accountId = null
        sync.accountPrefs = null
        sync.syncState.value = SyncFailedState.INSTANCE
    }
    // Library clearing is launched on the sync scope and not awaited, so it may still be running
    // after this function returns.
    sync.scope.launch(IoDispatcher) { with(ClearLibrarySessionAction(librarySession)) { invoke() } }
    viewModel.clearViewState(null)
    // Only welcome_auth_seen is removed from the auth prefs, and a null context skips this step.
    ctx?.getSharedPreferences("sonora_auth_prefs", Context.MODE_PRIVATE)
        ?.edit()?.remove("welcome_auth_seen")?.apply()
    // Main.immediate runs the final step without a redispatch when the caller is already on the
    // main thread.
    withContext(Dispatchers.Main.immediate, LogoutCoroutine(2, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
