/*
 * Keeps one authenticated WebSocket open to the user endpoint under a base URL, posts parsed
 * DELTA_UPDATE frames, connect events and errors to callbacks on the main thread, and reopens the
 * link after drops with jittered exponential waits. connect stores the URL, token, device id and
 * callbacks, then calls openSocket. Each openSocket that passes its checks bumps a generation
 * counter under socketLock, closes the earlier sockets and picks the cellular or Wi-Fi OkHttp
 * client by the current transport. Every listener callback compares its captured generation with
 * the counter, so events from superseded sockets are ignored. A failure or abnormal close leads to
 * scheduleReconnect (after a token refresh on 401 or 403), and disconnect sets the closed flag and
 * bumps the generation to stop all of it.
 */
package com.example.spotifyclone.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.auth.AuthRepository
import app.auth.RefreshResult
import app.diagnostics.AppLogger
import app.storage.secure.JsonCodec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.random.Random
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * WebSocket asincrono e tollerante ai drop di rete.
 * Include heartbeat a livelli variabili (Keep-Alive) e Exponential Backoff Jitterato.
 */
class UserWebSocketClient(
    private val scope: CoroutineScope,
    private val context: Context? = null
) {
    companion object {
        private const val TAG = "UserWebSocketClient"
        /**
         * Bounds for the reconnect wait: computeReconnectDelayMs returns between half of MIN (500
         * ms) and MAX (30 000 ms).
         */
        const val MIN_RECONNECT_DELAY_MS = 1_000L
        const val MAX_RECONNECT_DELAY_MS = 30_000L
        /**
         * Ping interval in seconds; buildClient also sets the read timeout to twice this, 240 s on
         * Wi-Fi and 150 s on cellular.
         */
        const val PING_WIFI_SECONDS = 120L
        const val PING_CELLULAR_SECONDS = 75L

        /** The socket client for Wi-Fi links (UserSocketSupplier kind 0, the wifiClient lazy). */
        @JvmStatic
        fun newWifiClient(client: UserWebSocketClient): OkHttpClient = client.buildClient(cellular = false)

        /** The socket client for cellular links, with the shorter ping (UserSocketSupplier kind 1). */
        @JvmStatic
        fun newCellularClient(client: UserWebSocketClient): OkHttpClient = client.buildClient(cellular = true)

        /**
         * Gives the wait before retry number attempt+1, a uniform pick between 500 ms and an
         * exponential ceiling; jitter is a parameter so the value can be fixed.
         */
        internal fun computeReconnectDelayMs(
            attempt: Int,
            jitter: Double = Random.nextDouble()
        ): Long {
            // attempt is clamped to 0..6, so the shift is at most 64 and 64 000 is capped to 30
            // 000; every attempt from 5 up (32 000) gives 30 000.
            val exponentialDelay = (MIN_RECONNECT_DELAY_MS * (1L shl attempt.coerceIn(0, 6)))
                .coerceAtMost(MAX_RECONNECT_DELAY_MS)
            val base = MIN_RECONNECT_DELAY_MS / 2
            // Example: attempt 3 gives a ceiling of 8000, and jitter 0.5 gives (8000 - 500) * 0.5
            // + 500 = 4250 ms; jitter 0 always gives 500.
            return ((exponentialDelay - base) * jitter.coerceIn(0.0, 1.0)).toLong() + base
        }
    }

    private val gson = JsonCodec.gson
    /**
     * OkHttp calls listeners on its own threads, so every user callback is posted here to run on
     * the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The socket whose handshake finished in the current generation; pendingSocket is one created
     * but not yet open. Both are written only under socketLock.
     */
    @Volatile
    private var activeSocket: WebSocket? = null

    @Volatile
    private var pendingSocket: WebSocket? = null
    /**
     * Guards the generation bump and both socket fields together, so onOpen cannot promote a
     * socket after a newer openSocket has taken over.
     */
    private val socketLock = Any()

    /**
     * Built on first use and reused across reconnects.
     */
    private val wifiClient by lazy { buildClient(cellular = false) }
    private val cellularClient by lazy { buildClient(cellular = true) }

    @Volatile
    private var currentBaseUrl: String? = null

    @Volatile
    private var currentAuthToken: String? = null

    /**
     * Set by disconnect and cleared by connect; while set, openSocket, scheduleReconnect and
     * onOpen promotion all do nothing.
     */
    private val isExplicitlyClosed = AtomicBoolean(false)
    @Volatile
    private var reconnectAttempt = 0
    @Volatile
    private var currentDeviceId: String? = null
    private var reconnectJob: Job? = null
    /**
     * Every openSocket and disconnect increments this, and each listener keeps the value it saw so
     * it can tell whether its socket is still current.
     */
    private val connectionGeneration = AtomicLong(0)

    /**
     * Replaced on each connect and only invoked through mainHandler.
     */
    private var onConnectedListener: (() -> Unit)? = null
    private var onDeltaListener: ((DeltaPushFrame) -> Unit)? = null
    private var onErrorListener: ((String) -> Unit)? = null

    private fun buildClient(cellular: Boolean): OkHttpClient {
        val interval = if (cellular) PING_CELLULAR_SECONDS else PING_WIFI_SECONDS
        return SonoraHttpClient.newClientBuilder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(interval * 2, TimeUnit.SECONDS)
            .pingInterval(interval, TimeUnit.SECONDS)
            .build()
    }

    fun connect(
        baseUrl: String,
        authToken: String,
        deviceId: String,
        onConnected: () -> Unit,
        onDeltaUpdate: (DeltaPushFrame) -> Unit,
        onError: (String) -> Unit
    ) {
        // A blank token returns before any state changes, so an earlier connection and its
        // callbacks stay as they were.
        if (authToken.isBlank()) {
            return
        }
        currentBaseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        currentAuthToken = authToken
        currentDeviceId = deviceId

        onConnectedListener = onConnected
        onDeltaListener = onDeltaUpdate
        onErrorListener = onError

        // Clears the closed flag and any waiting retry, and resets the attempt so backoff starts
        // again from the 500–1000 ms range.
        isExplicitlyClosed.set(false)
        reconnectJob?.cancel()
        reconnectJob = null
        reconnectAttempt = 0

        openSocket()
    }

    /**
     * Apre una nuova connessione chiudendo i socket della generazione precedente.
     */
    private fun openSocket() {
        if (isExplicitlyClosed.get()) return

        val baseUrl = currentBaseUrl ?: return
        // Prefers the live token from AuthRepository and falls back to the stored one if reading
        // it throws or yields null or blank; storing it lets a later 401 refresh name the token
        // actually sent.
        val liveAuthToken = runCatching { AuthRepository.accessTokenFlow.value }.getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?: currentAuthToken
        if (liveAuthToken.isNullOrBlank()) {
            return
        }
        currentAuthToken = liveAuthToken
        val deviceId = currentDeviceId ?: "android_device"

        val generation: Long
        // Taking the new generation and the old sockets in one locked step means listeners of old
        // sockets already see themselves as stale when those sockets are closed below, outside the
        // lock.
        val obsoleteSockets = synchronized(socketLock) {
            generation = connectionGeneration.incrementAndGet()
            listOf(activeSocket, pendingSocket).also {
                activeSocket = null
                pendingSocket = null
            }
        }
        obsoleteSockets.forEach { socket ->
            runCatching { socket?.close(1000, "Nuova connessione richiesta") }
        }

        // toHttpUrl throws IllegalArgumentException when the joined string is not a valid http or
        // https URL.
        val wsUrl = "${baseUrl}api/user/ws".toHttpUrl()
        val request = Request.Builder()
            .url(wsUrl)
            .header("Authorization", "Bearer $liveAuthToken")
            .header("X-Device-Id", deviceId)
            .build()

        AppLogger.log("user_ws", "Apertura connessione WebSocket verso $wsUrl (gen=$generation)")

        // With no context or no capabilities all three flags are false and the Wi-Fi client is
        // used; the cellular client is chosen only when cellular is present without Wi-Fi or
        // Ethernet.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val network = cm?.activeNetwork
        val capabilities = network?.let { cm.getNetworkCapabilities(it) }
        val isWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        val isEthernet = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        val isCellular = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true

        val selectedClient = if (isCellular && !isWifi && !isEthernet) {
            cellularClient
        } else {
            wifiClient
        }

        // Set by onFailure or onClosed, so a socket that ends before or during the registration
        // below is never marked pending or active.
        val openFinalized = AtomicBoolean(false)
        val ws = selectedClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // Promotes the socket only if its generation is current, the client was not
                // disconnected and no terminal event came first; otherwise it is closed.
                val becameActive = synchronized(socketLock) {
                    if (generation != connectionGeneration.get() ||
                        isExplicitlyClosed.get() ||
                        openFinalized.get()
                    ) {
                        false
                    } else {
                        activeSocket = webSocket
                        pendingSocket = null
                        true
                    }
                }
                if (!becameActive) {
                    webSocket.close(1000, "Connessione obsoleta")
                    return
                }
                reconnectAttempt = 0
                AppLogger.log("user_ws", "WebSocket connesso con successo")
                mainHandler.post {
                    onConnectedListener?.invoke()
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Frames from old generations are dropped; frames of another type are ignored, and
                // unparseable ones are only logged.
                if (generation != connectionGeneration.get()) return
                runCatching {
                    val union = gson.fromJson(text, DeltaPushFrame::class.java)
                    if (union.type == "DELTA_UPDATE") {
                        AppLogger.log("user_ws", "Ricevuto DELTA_UPDATE (rev ${union.from_revision} -> ${union.to_revision}, ${union.events.size} eventi)")
                        mainHandler.post {
                            onDeltaListener?.invoke(union)
                        }
                    }
                }.onFailure { error ->
                    Log.w(TAG, "Formato frame WebSocket non riconosciuto", error)
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                openFinalized.set(true)
                // Clears the references only for a current socket; stale generations neither
                // report an error nor retry.
                val shouldReconnect = synchronized(socketLock) {
                    if (generation != connectionGeneration.get()) {
                        false
                    } else {
                        if (activeSocket === webSocket) activeSocket = null
                        if (pendingSocket === webSocket) pendingSocket = null
                        true
                    }
                }
                if (!shouldReconnect) return
                val httpCode = response?.code
                AppLogger.log("user_ws", "Errore WebSocket: ${t.message} (HTTP $httpCode)")
                mainHandler.post {
                    onErrorListener?.invoke(t.message ?: "Connessione interrotta")
                }
                if (httpCode == 401 || httpCode == 403) {
                    // Passes the token that was rejected to the refresh; Expired stops retrying
                    // until connect is called again, while any other result schedules a retry that
                    // reads the new token in openSocket.
                    val staleToken = currentAuthToken
                    scope.launch {
                        when (AuthRepository.refreshAccessToken(staleToken)) {
                            is RefreshResult.Success -> {
                                AppLogger.log("user_ws", "Token rinnovato dopo HTTP $httpCode, riconnessione WebSocket in corso")
                                scheduleReconnect()
                            }
                            is RefreshResult.Expired -> {
                                AppLogger.log("user_ws", "Token definitivamente scaduto: arresto loop riconnessione WebSocket")
                            }
                            else -> scheduleReconnect()
                        }
                    }
                    return
                }
                scheduleReconnect()
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Replies to the server's close frame so that onClosed is delivered.
                runCatching { webSocket.close(1000, null) }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                openFinalized.set(true)
                // Like onFailure, only the current generation clears its references and may retry.
                val shouldReconnect = synchronized(socketLock) {
                    if (generation != connectionGeneration.get()) {
                        false
                    } else {
                        if (activeSocket === webSocket) activeSocket = null
                        if (pendingSocket === webSocket) pendingSocket = null
                        true
                    }
                }
                if (!shouldReconnect) return
                AppLogger.log("user_ws", "WebSocket chiuso ($code): $reason")
                // Code 1000 counts as a normal close and does not trigger a reconnect.
                if (!isExplicitlyClosed.get() && code != 1000) {
                    scheduleReconnect()
                }
            }
        })
        // If onOpen already ran, activeSocket is set and pending stays null; if the socket went
        // stale or ended meanwhile, it is closed here instead.
        val inspectedPending = synchronized(socketLock) {
            if (generation == connectionGeneration.get() &&
                !isExplicitlyClosed.get() &&
                !openFinalized.get()
            ) {
                if (activeSocket == null) {
                    pendingSocket = ws
                }
                false
            } else {
                true
            }
        }
        if (inspectedPending) {
            runCatching { ws.close(1000, "Connessione superata") }
        }
    }

    /**
     * Cancels any waiting retry so only one is pending; the attempt is read before incrementing,
     * so the first retry uses attempt 0 (500–1000 ms).
     */
    private fun scheduleReconnect() {
        if (isExplicitlyClosed.get()) return
        reconnectJob?.cancel()
        val attempt = reconnectAttempt++
        reconnectJob = scope.launch(Dispatchers.IO) {
            val delayMs = computeReconnectDelayMs(attempt)
            AppLogger.log("user_ws", "Pianificata riconnessione WebSocket tra ${delayMs}ms (tentativo ${attempt + 1})")
            delay(delayMs)
            // Rechecks after the wait because disconnect may have happened while the coroutine
            // slept.
            if (isActive && !isExplicitlyClosed.get()) {
                openSocket()
            }
        }
    }

    /**
     * Bumping the generation makes every listener of the closed sockets treat its later events as
     * stale, so none of them schedules a retry.
     */
    fun disconnect() {
        isExplicitlyClosed.set(true)
        reconnectJob?.cancel()
        reconnectJob = null
        val obsoleteSockets = synchronized(socketLock) {
            connectionGeneration.incrementAndGet()
            listOf(activeSocket, pendingSocket).also {
                activeSocket = null
                pendingSocket = null
            }
        }
        obsoleteSockets.forEach { socket ->
            runCatching { socket?.close(1000, "Disconnessione esplicita client") }
        }
    }
    /**
     * Also true while a socket is still handshaking as pendingSocket, unlike isOpen.
     */
    fun isConnected(): Boolean = activeSocket != null || pendingSocket != null

    /** True solo quando il socket ha completato l'handshake WebSocket. */
    fun isOpen(): Boolean = activeSocket != null
}
