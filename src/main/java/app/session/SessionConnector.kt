package app.session

import app.sync.CloudSyncManager
import com.example.spotifyclone.network.UserWebSocketClient

/**
 * The cloud sync's user WebSocket under the names the token collector (TaskDispatcher kind 5, handed
 * the CloudSyncRepository by ProfileObserver) uses.
 */
typealias SessionConnector = CloudSyncManager

/** Paused while the app is in the background (the sync's [CloudSyncManager.enabled] is off). */
fun SessionConnector.isPaused(): Boolean = !enabled

/** Opens `api/user/ws` with the access [token]. */
fun SessionConnector.connect(token: String) = connectWebSocket(token)

/** Runs a delta sync after [delayMillis] (a newer request replaces a waiting one). */
fun SessionConnector.scheduleHeartbeat(delayMillis: Long) = scheduleDeltaSync(delayMillis)

/** The user WebSocket. */
val SessionConnector.socket: UserWebSocketClient get() = webSocketClient
