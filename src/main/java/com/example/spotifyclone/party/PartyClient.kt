/*
 * Talks to a party-room backend. REST calls over a shared OkHttp client create, look up and delete
 * rooms, while connect opens a WebSocket per session; its listener turns server frames into
 * callbacks posted on the main thread. Outgoing actions go through send, which wraps an action
 * name and its fields in one JSON object and writes it to the current socket. A generation
 * counter, bumped by connect and disconnect under socketLock, marks which socket is current, so
 * callbacks from replaced sockets are dropped and late-opening ones are closed. The WebSocket
 * client is picked per connection from the active network's transport, which sets its ping
 * interval and read timeout.
 */
package com.example.spotifyclone.party

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import app.storage.secure.JsonCodec
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.SonoraHttpClient
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * The context is optional; without it chooseWsClient falls back to the Wi-Fi client.
 */
class PartyClient(private val context: Context? = null) {
    private val gson = JsonCodec.gson
    /**
     * Listener callbacks hand onConnected, onState, onPong, onTerminated and onError to this
     * handler, so they run on the main thread instead of OkHttp's socket thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The socket whose handshake completed for the current generation; only onOpen sets it, while
     * close, failure, termination, connect and disconnect clear it.
     */
    @Volatile
    private var activeSocket: WebSocket? = null

    /**
     * A socket from the current connect call that has not opened yet; send falls back to it so
     * that actions issued during the handshake are not refused outright.
     */
    @Volatile
    private var pendingSocket: WebSocket? = null
    /**
     * Guards both socket slots together with the generation check, so a generation bump and the
     * slot updates cannot interleave with a listener's check.
     */
    private val socketLock = Any()

    // Timeout di lettura pari al doppio dell'intervallo di ping.
    private fun buildClient(cellular: Boolean) = SonoraHttpClient.newClientBuilder().apply {
        val sec = if (cellular) PING_CELLULAR_SECONDS else PING_WIFI_SECONDS
        connectTimeout(8, TimeUnit.SECONDS)
        // Cellular gives 75 s pings and a 150 s read timeout; Wi-Fi gives 120 s pings and 240 s.
        readTimeout(2 * sec, TimeUnit.SECONDS)
        pingInterval(sec, TimeUnit.SECONDS)
    }.build()

    /**
     * Each is built on first use and then reused for every later connection on that transport
     * kind.
     */
    private val wifiWsClient: OkHttpClient by lazy { buildClient(false) }
    private val cellularWsClient: OkHttpClient by lazy { buildClient(true) }

    /**
     * Returns the Wi-Fi client when there is no context, no ConnectivityManager, no active network
     * or no capabilities.
     */
    private fun chooseWsClient(): OkHttpClient {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return wifiWsClient
        val caps = cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
            ?: return wifiWsClient
        val cellular = caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        val wifi = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        val ethernet = caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        // A network reporting both cellular and Wi-Fi transports gets the Wi-Fi client; only a
        // cellular network without Wi-Fi or Ethernet gets the shorter ping.
        return if (cellular && !wifi && !ethernet) cellularWsClient else wifiWsClient
    }

    /**
     * Used by the REST calls only: a 20 s read timeout and no ping interval, separate from the
     * WebSocket clients.
     */
    private val client = SonoraHttpClient.newClientBuilder().apply {
        connectTimeout(8, TimeUnit.SECONDS)
        readTimeout(20, TimeUnit.SECONDS)
    }.build()

    companion object {
        /** The Wi-Fi and cellular WebSocket clients' builders (PartySupplier kind 0 and 1). */
        @JvmStatic
        fun buildWifiWsClient(client: PartyClient): OkHttpClient = client.buildClient(false)

        @JvmStatic
        fun buildCellularWsClient(client: PartyClient): OkHttpClient = client.buildClient(true)

        /** Intervallo di ping su rete mobile, in secondi. */
        const val PING_CELLULAR_SECONDS = 75L
        /** Intervallo di ping su Wi‑Fi, in secondi. */
        const val PING_WIFI_SECONDS = 120L

        /** The default payload builder of [send] (AuthCallbacks case 14): adds nothing. */
        @JvmStatic
        fun configure(payload: JsonObject) = Unit

        /** The payload builder of [setGuestControls] (SettingsPersister's other kinds). */
        @JvmStatic
        fun configure(allowGuestControls: Boolean, payload: JsonObject) {
            payload.addProperty("allowGuestControls", allowGuestControls)
        }

        /** The payload builder of [sendPartyPing] (PartyDispatchLambda mode 0): the client's send time. */
        @JvmStatic
        fun configureRequest(clientSendMs: Long, payload: JsonObject) {
            payload.addProperty("clientSendMs", clientSendMs)
        }

        /** The payload builders of [addTrack] and [hostPlayTrack] (PartyTrackFunction kinds 0 and 1): the track. */
        @JvmStatic
        fun addTrackRequest(client: PartyClient, track: Track, payload: JsonObject): Any {
            payload.add("track", client.gson.toJsonTree(track))
            return Unit
        }

        @JvmStatic
        fun hostPlayTrackRequest(client: PartyClient, track: Track, payload: JsonObject): Any = addTrackRequest(client, track, payload)

        /** The payload builder of [publishHostPlayback] (PartyTrackAction kind 1). */
        @JvmStatic
        fun publishHostPlaybackRequest(client: PartyClient, track: Track, isPlaying: Boolean, positionMs: Long, payload: JsonObject): Any {
            payload.add("track", client.gson.toJsonTree(track))
            payload.addProperty("isPlaying", isPlaying)
            // Negative positions are clamped, so -500 is sent as 0.
            payload.addProperty("positionMs", positionMs.coerceAtLeast(0L))
            return Unit
        }

        /** The payload builder of [syncPlayback] (PartyTrackAction kind 0). */
        @JvmStatic
        fun syncPlaybackRequest(queueItemId: String?, isPlaying: Boolean, positionMs: Long, durationSeconds: Int?, payload: JsonObject): Any {
            // A null queue item id leaves the field out.
            queueItemId?.let { payload.addProperty("queueItemId", it) }
            payload.addProperty("isPlaying", isPlaying)
            payload.addProperty("positionMs", positionMs)
            // Truncating division: 61_999 ms gives 61 seconds.
            payload.addProperty("positionSeconds", (positionMs / 1_000L).toInt())
            // A null, zero or negative duration is left out of the payload.
            durationSeconds?.takeIf { it > 0 }?.let { payload.addProperty("durationSeconds", it) }
            return Unit
        }
    }

    /**
     * Yields at most one base URL, given a trailing slash so relative paths such as
     * api/party/rooms can be appended directly; a blank remote URL gives an empty list.
     */
    private fun getBackendUrls(): List<String> {
        return buildList {
            NetworkClient.REMOTE_BACKEND_URL.trim().takeIf { it.isNotEmpty() }?.let { remote ->
                add(if (remote.endsWith('/')) remote else "$remote/")
            }
        }.distinct()
    }

    /**
     * Incremented on every connect and disconnect; each listener captures the value current when
     * it was created and ignores or closes its socket once the value has moved on.
     */
    private val connectionGeneration = AtomicLong(0L)

    fun connect(
        baseUrl: String,
        roomCode: String,
        participantId: String,
        displayName: String,
        hostToken: String?,
        onConnected: () -> Unit,
        onState: (PartyWireState) -> Unit,
        onError: (String) -> Unit,
        onPong: ((clientSendMs: Long, serverRecvAtMs: Long, serverSentAtMs: Long) -> Unit)? = null,
        onTerminated: (() -> Unit)? = null,
        authToken: String? = null,
        licenseCode: String = "",
        deviceId: String = ""
    ) {
        val generation: Long
        val superseded: List<WebSocket>
        // The generation bump and the detaching of both slots happen in one locked step, so the
        // old sockets' callbacks already see a stale generation when they are closed.
        synchronized(socketLock) {
            generation = connectionGeneration.incrementAndGet()
            superseded = listOfNotNull(activeSocket, pendingSocket).distinct()
            activeSocket = null
            pendingSocket = null
        }
        // Closing happens outside the lock; failures are ignored because the sockets are already
        // detached.
        superseded.forEach { socket ->
            runCatching { socket.close(1000, "Connessione sostituita") }
        }
        // The path is appended directly, so baseUrl needs a trailing slash like those from
        // getBackendUrls; the room code is upper-cased, so ab12 connects to .../ws/AB12.
        val url = "$baseUrl".plus("api/party/ws/${roomCode.uppercase()}")
        val requestBuilder = Request.Builder().url(url.toHttpUrl())
            .header("X-Party-Participant-Id", participantId)
            // A blank or whitespace-only name is sent as Ospite.
            val safeName = displayName.trim().ifBlank { "Ospite" }
            requestBuilder.header("X-Party-Display-Name", safeName)
        // The optional headers below are sent only when their value is non-blank.
        if (!hostToken.isNullOrBlank()) {
            requestBuilder.header("X-Party-Host-Token", hostToken)
        }
        if (!authToken.isNullOrBlank()) {
            requestBuilder.header("Authorization", "Bearer $authToken")
        }
        if (licenseCode.isNotBlank()) {
            requestBuilder.header("X-Party-License-Code", licenseCode)
        }
        if (deviceId.isNotBlank()) {
            requestBuilder.header("X-Party-Device-Id", deviceId)
        }
        val request = requestBuilder
            .build()
        val wsClient = chooseWsClient()
        // Set once the server ends the party or the socket fails or closes, so onOpen and the code
        // after newWebSocket can tell that this socket is already finished.
        val ended = AtomicBoolean(false)
        // newWebSocket returns at once; the listener runs on another thread and may call onOpen
        // before the pending slot below is filled.
        val webSocket = wsClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) {
                // The socket is promoted to active only if no newer connect or disconnect happened
                // and it has not ended; otherwise it is closed and onConnected is skipped.
                val canPublish = synchronized(socketLock) {
                    if (generation != connectionGeneration.get() || ended.get()) false else {
                        activeSocket = webSocket
                        pendingSocket = null
                        true
                    }
                }
                if (!canPublish) {
                    webSocket.close(1000, "Connessione superata")
                    return
                }
                mainHandler.post { onConnected() }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Frames from a superseded connection are dropped.
                if (generation != connectionGeneration.get()) return
                val root = runCatching { gson.fromJson(text, JsonObject::class.java) }.getOrNull()
                // Unparseable text, a missing type or a JSON null type yields an empty string,
                // which matches no branch, so such a frame is ignored.
                when (root?.get("type")?.takeUnless { it is JsonNull }?.asString.orEmpty()) {
                    "party_terminated" -> {
                        // The socket is marked ended and detached without being closed, so send
                        // has no socket to use unless a newer connection exists.
                        ended.set(true)
                        synchronized(socketLock) {
                            if (activeSocket === webSocket) activeSocket = null
                            if (pendingSocket === webSocket) pendingSocket = null
                        }
                        mainHandler.post { onTerminated?.invoke() }
                        return
                    }
                    "party_pong" -> {
                        // Missing or null timestamps keep PartyPongMessage's default, 0.
                        val pong = gson.fromJson(root, PartyPongMessage::class.java)
                        mainHandler.post { onPong?.invoke(pong.clientSendMs, pong.serverRecvAtMs, pong.serverSentAtMs) }
                        return
                    }
                    "state" -> {
                        // The whole frame is parsed again as PartyWireState; a parse failure is
                        // reported through onError instead of being dropped.
                        runCatching { gson.fromJson(text, PartyWireState::class.java) }
                            .onSuccess { state -> mainHandler.post { onState(state) } }
                            .onFailure { mainHandler.post { onError("Aggiornamento Party non valido") } }
                    }
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) {
                // Errors are reported only for the current generation; failures of replaced
                // sockets stay silent.
                ended.set(true)
                val currentConnection = synchronized(socketLock) {
                    if (generation != connectionGeneration.get()) false else {
                        if (activeSocket === webSocket) activeSocket = null
                        if (pendingSocket === webSocket) pendingSocket = null
                        true
                    }
                }
                if (!currentConnection) return
                mainHandler.post { onError(t.message ?: "Connessione al Party interrotta") }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Replies to the server's close frame so that onClosed is delivered.
                runCatching { webSocket.close(1000, null) }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                ended.set(true)
                val currentConnection = synchronized(socketLock) {
                    if (generation != connectionGeneration.get()) false else {
                        if (activeSocket === webSocket) activeSocket = null
                        if (pendingSocket === webSocket) pendingSocket = null
                        true
                    }
                }
                // A normal closure with code 1000 is not reported; other codes reach onError with
                // the server's reason, or Party terminato when the reason is blank.
                if (currentConnection && code != 1000) mainHandler.post {
                    onError(reason.ifBlank { "Party terminato" })
                }
            }
        })
        // This runs after newWebSocket returns, possibly after onOpen or a failure already ran;
        // the socket is parked as pending only if it is still current and has not ended.
        val outdated = synchronized(socketLock) {
            if (generation == connectionGeneration.get() && !ended.get()) {
                // If onOpen already set activeSocket, the pending slot stays null.
                if (activeSocket == null) pendingSocket = webSocket
                false
            } else {
                true
            }
        }
        // A connect or disconnect that arrived meanwhile, or an early end, leaves this socket
        // without an owner, so it is closed here.
        if (outdated) {
            runCatching { webSocket.close(1000, "Connessione superata") }
        }
    }

    /**
     * Tries each backend URL in order on the IO dispatcher and returns the first success along
     * with the base URL that served it; each failure is stored and the last one is rethrown, or a
     * generic IOException when there are no URLs.
     */
    suspend fun createRoom(
        authToken: String? = null,
        licenseCode: String = "",
        deviceId: String = ""
    ): PartyRoomCredentials = withContext(Dispatchers.IO) {
        val backendUrls = getBackendUrls()
        var lastException: Throwable? = null
        for (baseUrl in backendUrls) {
            try {
                val bodyText = gson.toJson(mapOf("license_code" to licenseCode, "device_id" to deviceId))
                val requestBuilder = Request.Builder()
                    .url("$baseUrl" + "api/party/rooms")
                if (!authToken.isNullOrBlank()) {
                    requestBuilder.header("Authorization", "Bearer $authToken")
                }
                requestBuilder.post(bodyText.toRequestBody("application/json".toMediaType()))
                val request = requestBuilder.build()
                return@withContext client.newCall(request).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    if (!response.isSuccessful) {
                        // A server error prefers the JSON detail field; a non-JSON body or a
                        // missing detail gives the status-code message.
                        val message = runCatching {
                            gson.fromJson(text, JsonObject::class.java)?.get("detail")?.asString
                        }.getOrNull()
                            ?: "Il server Party ha risposto ${response.code}"
                        throw IOException(message)
                    }
                    if (text.isBlank()) throw IOException("Risposta Party vuota dal server")
                    val json = runCatching { gson.fromJson(text, JsonObject::class.java) }.getOrNull()
                        ?: throw IOException("Formato JSON non valido ricevuto dal server Party")
                    val roomCode = json.get("roomCode")?.takeUnless { it is JsonNull }?.asString.orEmpty()
                    val hostToken = json.get("hostToken")?.takeUnless { it is JsonNull }?.asString.orEmpty()
                    // Both fields are required, and a JSON null counts as missing.
                    if (roomCode.isBlank() || hostToken.isBlank()) {
                        throw IOException("Risposta Party non valida o incompleta")
                    }
                    PartyRoomCredentials(roomCode, hostToken, baseUrl)
                }
            } catch (t: Throwable) {
                lastException = t
            }
        }
        throw lastException ?: IOException("Server Party non raggiungibile")
    }

    fun addTrack(track: Track): Boolean = send("add_track", PartyTrackFunction(this, track, 0))

    /**
     * Only the first 50 tracks are sent, so a list of 120 sends 50.
     */
    fun importPlaylist(tracks: List<Track>): Boolean = send("import_playlist") {
        add("tracks", gson.toJsonTree(tracks.take(50)))
    }

    fun setGuestControls(allowGuestControls: Boolean): Boolean = send("set_permissions") {
        addProperty("allowGuestControls", allowGuestControls)
    }

    fun playTrack(queueItemId: String): Boolean = send("play_track") {
        addProperty("queueItemId", queueItemId)
    }

    fun removeTrack(queueItemId: String): Boolean = send("remove_track") {
        addProperty("queueItemId", queueItemId)
    }

    /**
     * positionMs is optional; when given it is clamped at zero and also sent in whole seconds, so
     * 1_500 sends 1500 and 1.
     */
    fun playPause(isPlaying: Boolean, positionMs: Long? = null): Boolean = send("play_pause") {
        addProperty("isPlaying", isPlaying)
        positionMs?.let {
            val safePositionMs = it.coerceAtLeast(0L)
            addProperty("positionMs", safePositionMs)
            addProperty("positionSeconds", (safePositionMs / 1_000L).toInt())
        }
    }

    fun previous(): Boolean = send("previous")

    fun hostPlayTrack(track: Track): Boolean = send("host_play_track", PartyTrackFunction(this, track, 1))

    fun publishHostPlayback(track: Track, isPlaying: Boolean, positionMs: Long): Boolean =
        send("host_set_current", PartyTrackAction(this, track, isPlaying, positionMs))

    fun next(): Boolean = send("next")

    fun syncPlayback(queueItemId: String?, isPlaying: Boolean, positionMs: Long, durationSeconds: Int? = null): Boolean =
        send("sync_playback", PartyTrackAction(queueItemId, isPlaying, positionMs, durationSeconds))

    fun moveTrack(queueItemId: String, index: Int): Boolean = send("move_track") {
        addProperty("queueItemId", queueItemId)
        addProperty("toIndex", index)
    }

    fun moveTrackById(queueItemId: String, targetQueueItemId: String, placeAfter: Boolean): Boolean = send("move_track") {
        addProperty("queueItemId", queueItemId)
        addProperty("targetQueueItemId", targetQueueItemId)
        addProperty("placeAfter", placeAfter)
    }

    /** Restituisce false se nessun WebSocket è disponibile o se l'invio viene rifiutato. */
    private fun send(action: String, builder: JsonObject.() -> Any? = {}): Boolean {
        // The builder runs on the payload after the action field is set, and its return value is
        // ignored, so builders returning Unit or Any both fit.
        val payload = JsonObject().apply {
            addProperty("action", action)
            builder()
        }
        // An opened socket is preferred; a pending one is used during the handshake, and OkHttp
        // queues the text until the socket opens.
        val socket = activeSocket ?: pendingSocket ?: return false
        return socket.send(gson.toJson(payload))
    }

    /**
     * Returns the first backend URL whose GET for the upper-cased room code succeeds; on success
     * the response body is not read.
     */
    suspend fun findRoom(
        roomCode: String,
        authToken: String? = null,
        licenseCode: String = "",
        deviceId: String = ""
    ): String = withContext(Dispatchers.IO) {
        val backendUrls = getBackendUrls()
        var lastException: Throwable? = null
        for (baseUrl in backendUrls) {
            try {
                val requestBuilder = Request.Builder()
                    .url("$baseUrl" + "api/party/rooms/${roomCode.uppercase()}")
                    .also {
                        if (!authToken.isNullOrBlank()) it.header("Authorization", "Bearer $authToken")
                        if (licenseCode.isNotBlank()) it.header("X-Party-License-Code", licenseCode)
                        if (deviceId.isNotBlank()) it.header("X-Party-Device-Id", deviceId)
                    }
                val request = requestBuilder.get().build()
                return@withContext client.newCall(request).execute().use { response ->
                    if (response.isSuccessful) {
                        return@use baseUrl
                    } else {
                        val message = runCatching {
                            val text = response.body?.string().orEmpty()
                            gson.fromJson(text, JsonObject::class.java)?.get("detail")?.asString
                        }.getOrNull()
                            ?: if (response.code == 404) "Party non trovato o terminato" else "Il server Party ha risposto ${response.code}"
                        throw IOException(message)
                    }
                }
            } catch (t: Throwable) {
                lastException = t
            }
        }
        throw lastException ?: IOException("Server Party non raggiungibile")
    }

    /**
     * A blank host token returns false without sending any request; network errors and exceptions
     * also become false, so callers only learn success or failure.
     */
    suspend fun terminateRoom(baseUrl: String, roomCode: String, hostToken: String): Boolean {
        if (hostToken.isBlank()) return false
        return withContext(Dispatchers.IO) {
            runCatching {
                val request = Request.Builder()
                    .url("$baseUrl" + "api/party/rooms/${roomCode.uppercase()}")
                    .header("X-Party-Host-Token", hostToken)
                    .delete()
                    .build()
                client.newCall(request).execute().use { it.isSuccessful }
            }.getOrDefault(false)
        }
    }

    /**
     * The default timestamp is the device wall clock at call time; onPong later receives the
     * clientSendMs field of the party_pong frame.
     */
    fun sendPartyPing(clientSendMs: Long = System.currentTimeMillis()): Boolean = send("party_ping") {
        addProperty("clientSendMs", clientSendMs)
    }

    /**
     * Mirrors the first step of connect but opens nothing: bumping the generation makes the closed
     * sockets' callbacks stale, so their closure is never reported through onError.
     */
    fun disconnect() {
        val generationToClose: List<WebSocket>
        synchronized(socketLock) {
            connectionGeneration.incrementAndGet()
            generationToClose = listOfNotNull(activeSocket, pendingSocket).distinct()
            activeSocket = null
            pendingSocket = null
        }
        generationToClose.forEach { socket -> runCatching { socket.close(1000, "Uscita dal Party") } }
    }
}
