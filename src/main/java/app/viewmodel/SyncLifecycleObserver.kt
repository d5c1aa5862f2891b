/*
 * Ties cloud sync to the app's foreground and background transitions. On start, it re-enables the
 * periodic loop, reconnects the WebSocket if needed, and runs a sync unless a recent clean one
 * makes it unnecessary. On stop, it schedules a library backup, stops the timer, and disconnects
 * the WebSocket unless playback or a party is active. Both directions also notify the party
 * coordinator once the party feature is initialized.
 */
package app.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.auth.AuthRepository
import app.diagnostics.AppLogger
import app.sync.SyncedState
import app.sync.runSync
import kotlinx.coroutines.launch

/**
 * Observer del ciclo di vita per Cloud Sync gestendo transizioni fluide foreground/background
 */
class SyncLifecycleObserver(private val viewModel: MainViewModel) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        // Cloud Sync: Dynamic recovery + catch-up on foreground + Virtual Tier (C-DRX)
        viewModel.cloudSync.enabled = true
        viewModel.cloudSync.startPeriodicLoop()

        val prefs = viewModel.cloudSync.getActivePrefs()
        // Missing preferences or a missing timestamp give 0, which makes the elapsed time huge and
        // forces a sync.
        val lastSyncTime = prefs?.getLong("last_sync_timestamp", 0L) ?: 0L
        val currentTime = System.currentTimeMillis()
        val timeSinceLastSync = currentTime - lastSyncTime

        // Virtual Tier Transition (Tier 2 -> Tier 1): resume C-DRX WebSocket connection
        val token = AuthRepository.accessTokenFlow.value
        // The function reconnects only with a non-blank token, no signed-out state, and a socket
        // that is not already connected.
        if (!token.isNullOrBlank() && !viewModel.cloudSync.signedOutCheck() && !viewModel.cloudSync.webSocketClient.isConnected()) {
            AppLogger.d("cloud_sync", "Two-Tier: Ritorno in foreground, riconnessione WebSocket con C-DRX ping.")
            viewModel.cloudSync.connectWebSocket(token)
        }

        // Local mutations and stored pending revocations both count as work that needs a sync.
        val hasPendingMutations = viewModel.cloudSync.getPendingMutations().isNotEmpty() ||
                (viewModel.cloudSync.getActivePrefs()?.getStringSet("pending_revocations_v1", emptySet())?.isNotEmpty() == true)

        // The sync is skipped only when all three conditions hold. For example, with nothing
        // pending, a synced state and a last sync 10 s ago, it is skipped; at 40 s it runs.
        val isSafeToSkip = !hasPendingMutations && timeSinceLastSync < 30_000 && viewModel.cloudSync.syncState.value is SyncedState

        if (!isSafeToSkip) {
            // The sync is launched on the cloud sync scope and not awaited, so onStart returns at
            // once.
            viewModel.cloudSync.scope.launch { viewModel.cloudSync.runSync() }
        }

        // Delega al SyncController il ritorno in foreground.
        if (viewModel.partyFeature.isInitialized()) {
            // The coordinator is called only after the party feature reports it is initialized.
            viewModel.partyCoordinator.onAppForegrounded()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // The backup is scheduled before sync is disabled; a null library store skips it.
        viewModel.libraryStore?.scheduleBackup()

        // Cloud Sync: Dual-tier transition & Virtual Tier
        viewModel.cloudSync.enabled = false
        // The periodic timer is cancelled and cleared; onStart restarts the loop.
        viewModel.cloudSync.timer?.cancel()
        viewModel.cloudSync.timer = null
        val hasActiveSession = viewModel.cloudSync.isPlaybackOrPartyActive()
        // An active playback or party session keeps the socket open in the background.
        if (!hasActiveSession) {
            AppLogger.d("cloud_sync", "Two-Tier: Transizione a Tier 2 (Background Inattivo). Disconnessione WebSocket con codice 1000 per deep sleep.")
            viewModel.cloudSync.webSocketClient.disconnect()
        } else {
            AppLogger.d("cloud_sync", "Two-Tier: Tier 1 mantenuto in background (Playback/Party attivo). WebSocket protetto con C-DRX adaptive ping.")
        }

        if (viewModel.partyFeature.isInitialized()) {
            viewModel.partyCoordinator.onAppBackgrounded()
        }
    }
}
