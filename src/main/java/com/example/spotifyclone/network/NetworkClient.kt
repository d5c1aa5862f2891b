package com.example.spotifyclone.network

import android.content.Context
import app.community.*
import app.diagnostics.AppLogger
import com.example.spotifyclone.model.FriendRequestActionResponse
import com.example.spotifyclone.model.FriendRequestsResponse
import com.example.spotifyclone.model.FriendsListResponse
import com.example.spotifyclone.model.PendingPartyInvitesResponse
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.model.RespondPartyInviteResponse
import com.example.spotifyclone.model.SendPartyInviteResponse
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Entry point of the app's networking: the backend candidates (remote, and LAN / local /
 * emulator backends when configured), the choice among them for the current route
 * (warm-up), the fail-over calls ([tryBackends], [trySyncBackends], [tryBackendsResult])
 * and the shared HTTP clients. The top-level functions of this package are its parts.
 *
 * Base URLs are settings: the system properties below, read at first use. Unset, the remote
 * backend is http://127.0.0.1:8080/ and no other backend is tried.
 */
object NetworkClient {
    const val BACKEND_URL_PROPERTY = "sonora.backend.url"
    const val LAN_BACKEND_URL_PROPERTY = "sonora.backend.lan.url"
    const val LOCAL_BACKEND_URL_PROPERTY = "sonora.backend.local.url"
    const val EMULATOR_BACKEND_URL_PROPERTY = "sonora.backend.emulator.url"
    private const val DEFAULT_BACKEND_URL = "http://127.0.0.1:8080/"
    // Warm-up gives each backend this long to answer its status probe.
    private const val WARM_UP_TIMEOUT_MS = 3_000L

    private fun setting(property: String, default: String): String =
        System.getProperty(property)?.trim()?.takeIf { it.isNotEmpty() }?.let { if (it.endsWith("/")) it else "$it/" } ?: default

    val REMOTE_BACKEND_URL: String get() = setting(BACKEND_URL_PROPERTY, DEFAULT_BACKEND_URL)
    val REMOTE_URL: String get() = REMOTE_BACKEND_URL
    const val DEEZER_URL_PROPERTY = "sonora.deezer.url"
    const val ITUNES_URL_PROPERTY = "sonora.itunes.url"
    const val PIPED_URL_PROPERTY = "sonora.piped.url"
    const val INVIDIOUS_URL_PROPERTY = "sonora.invidious.url"
    const val AUDIUS_URL_PROPERTY = "sonora.audius.url"

    /** The Deezer API root, without a trailing slash (its callers append "/path"). */
    val DEEZER_API_URL: String get() = setting(DEEZER_URL_PROPERTY, REMOTE_BACKEND_URL + "deezer/").trimEnd('/')
    val ITUNES_API_URL: String get() = setting(ITUNES_URL_PROPERTY, REMOTE_BACKEND_URL + "itunes/")
    val PIPED_API_URL: String get() = setting(PIPED_URL_PROPERTY, REMOTE_BACKEND_URL + "piped/")
    val INVIDIOUS_API_URL: String get() = setting(INVIDIOUS_URL_PROPERTY, REMOTE_BACKEND_URL + "invidious/")
    val AUDIUS_API_URL: String get() = setting(AUDIUS_URL_PROPERTY, REMOTE_BACKEND_URL + "audius/")
    const val SPOTIFY_ACCOUNTS_URL_PROPERTY = "sonora.spotify.accounts.url"
    const val SPOTIFY_API_URL_PROPERTY = "sonora.spotify.api.url"
    /** The Spotify accounts service (authorize, api/token) and Web API roots used by the playlist import, with a trailing slash. */
    val SPOTIFY_ACCOUNTS_URL: String get() = setting(SPOTIFY_ACCOUNTS_URL_PROPERTY, REMOTE_BACKEND_URL + "spotify-accounts/")
    val SPOTIFY_API_URL: String get() = setting(SPOTIFY_API_URL_PROPERTY, REMOTE_BACKEND_URL + "spotify-api/")
    const val IMAGE_CDN_URL_PROPERTY = "sonora.cdn.url"
    /** Where the cover and artist images the code names by host (dzcdn, unsplash) are fetched from. */
    val IMAGE_CDN_URL: String get() = setting(IMAGE_CDN_URL_PROPERTY, REMOTE_BACKEND_URL + "cdn/")
    private val IMAGE_HOSTS = setOf("cdn-images.dzcdn.net", "images.unsplash.com")

    /** Sends the image loader's requests for [IMAGE_HOSTS] to [IMAGE_CDN_URL], path and query kept. */
    val imageHostInterceptor = okhttp3.Interceptor { chain ->
        val request = chain.request()
        val cdn = IMAGE_CDN_URL.toHttpUrlOrNull()
        if (cdn == null || request.url.host !in IMAGE_HOSTS) {
            chain.proceed(request)
        } else {
            val url = cdn.newBuilder().addEncodedPathSegments(request.url.encodedPath.trimStart('/'))
                .encodedQuery(request.url.encodedQuery).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }
    private val lanBackendUrl: String get() = setting(LAN_BACKEND_URL_PROPERTY, "")
    private val localBackendUrl: String get() = setting(LOCAL_BACKEND_URL_PROPERTY, "")
    private val emulatorBackendUrl: String get() = setting(EMULATOR_BACKEND_URL_PROPERTY, "")

    /** One backend the calls can go to. */
    class BackendCandidate(val name: String, val baseUrl: String, val api: YTMusicApi)

    @Volatile private var appContext: Context? = null
    @Volatile private var candidateList: List<BackendCandidate>? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Called by the Application and the activity; the first call builds the candidates and starts warm-up. */
    fun initialize(context: Context) {
        if (appContext != null) return
        synchronized(this) {
            if (appContext != null) return
            appContext = context.applicationContext ?: context
            candidates()
        }
        initializeNetworkClient()
    }

    internal fun candidates(): List<BackendCandidate> {
        candidateList?.let { return it }
        synchronized(this) {
            candidateList?.let { return it }
            val list = buildList {
                add(BackendCandidate("remote", REMOTE_BACKEND_URL, createRemoteApi()))
                if (lanBackendUrl.isNotEmpty()) add(BackendCandidate("lan", lanBackendUrl, createLanApi()))
                if (localBackendUrl.isNotEmpty()) add(BackendCandidate("local", localBackendUrl, createLocalApi()))
                if (emulatorBackendUrl.isNotEmpty()) add(BackendCandidate("emulator", emulatorBackendUrl, createEmulatorApi()))
            }
            candidateList = list
            return list
        }
    }

    private fun requireContext(): Context =
        appContext ?: throw IllegalStateException("NetworkClient.initialize non chiamato")

    // --- backend choice ---

    /** Base URL of the backend chosen for the current route (the remote one until warm-up picks). */
    val preferredBaseUrl: String
        @JvmName("preferredBaseUrlValue") get() = candidates().firstOrNull { it.name == preferredBackendName() }?.baseUrl ?: REMOTE_BACKEND_URL

    /** True when calls go to the remote backend rather than a LAN/local one. */
    val preferRemoteBackend: Boolean
        get() = preferredBackendName().let { it.isBlank() || it == "remote" }

    /**
     * Probes every candidate's status endpoint at once and prefers the first that answers,
     * local ones first. Returns the chosen backend's name, or null when none answered.
     */
    suspend fun warmUpBackend(): String? = coroutineScope {
        val probes = candidates().map { candidate ->
            candidate to async(Dispatchers.IO) {
                withTimeoutOrNull(WARM_UP_TIMEOUT_MS) { runCatching { candidate.api.status() }.isSuccess } ?: false
            }
        }
        val answered = probes.filter { (_, probe) -> probe.await() }.map { (candidate, _) -> candidate }
        val chosen = answered.firstOrNull { it.name != "remote" } ?: answered.firstOrNull()
        preferredBackend = chosen?.name ?: ""
        preferredBackendResolved = true
        AppLogger.d("network", "Backend preferito: ${chosen?.name ?: "nessuno raggiungibile"}", null)
        chosen?.name
    }

    /** The network changed: the route's backend is chosen again. */
    fun invalidateBackendSelection() {
        preferredBackendResolved = false
        preferredBackend = ""
        lastSuccessfulBackend.set("")
        scope.launch { runCatching { app.viewmodel.BackendWarmUp()(this) } }
    }

    // --- fail-over calls ---

    /**
     * Runs [block] against the backends, preferred first. With [singleAttempt] each backend is
     * tried once (as [trySyncBackends] does), for calls that must not be repeated.
     */
    suspend fun <T> tryBackends(singleAttempt: Boolean = false, block: suspend (YTMusicApi) -> T): T =
        if (singleAttempt) trySyncBackends(requireContext(), "api", block)
        else tryBackends(requireContext(), "api", block)

    suspend fun <T> trySyncBackends(singleAttempt: Boolean = true, block: suspend (YTMusicApi) -> T): T =
        if (singleAttempt) trySyncBackends(requireContext(), "sync", block)
        else tryBackends(requireContext(), "sync", block)

    /** As [tryBackends], with the failure as a [NetworkResult.Error] instead of an exception. */
    suspend fun <T> tryBackendsResult(singleAttempt: Boolean = false, block: suspend (YTMusicApi) -> T): NetworkResult<T> =
        try {
            NetworkResult.Success(tryBackends(singleAttempt, block))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            NetworkResult.Error(e.message ?: e.javaClass.simpleName, e)
        }

    /** Sends a crash or diagnostics report; true when the backend accepted it. */
    suspend fun sendCrashReport(report: CrashReportRequest): Boolean = try {
        val response = tryBackends(true) { api -> api.sendCrashReport(report) }
        response.status.equals("ok", ignoreCase = true)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.d("diagnostics", "Invio crash report fallito: ${e.message}", null)
        false
    }

    /** Asks the backend to prepare the streams of the next tracks. */
    fun prefetchUpcomingTracks(tracks: List<Track>, count: Int = 3) {
        val items = tracks.take(count).filter { it.id.isNotBlank() || it.title.isNotBlank() }.map { track ->
            PrefetchItem(
                id = track.id,
                q = listOf(track.title, track.artist).joinToString(" ").trim(),
                duration = track.durationSeconds.takeIf { it > 0 },
                title = track.title.ifBlank { null },
                artist = track.artist.ifBlank { null },
                album = track.album.ifBlank { null },
            )
        }
        if (items.isNotEmpty()) prefetchUpcomingTracks(items)
    }

    /** Reads the first bytes of a stream so that its start is ready when playback asks for it. */
    suspend fun prefetchStream(trackId: String, url: String) = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url).header("Range", "bytes=0-131071").build()
        playbackOkHttpClient.newCall(request).execute().use { response ->
            response.body?.source()?.let { source -> source.skip(minOf(131_072L, response.body?.contentLength()?.takeIf { it >= 0 } ?: 131_072L)) }
            AppLogger.d("performance", "Prefetch stream $trackId: HTTP ${response.code}", null)
        }
    }

    // --- stream URLs and routes ---

    private fun routeBoundHosts(): Set<String> = listOf(lanBackendUrl, localBackendUrl, emulatorBackendUrl)
        .filter { it.isNotEmpty() }
        .mapNotNull { it.toHttpUrlOrNull()?.let { u -> "${u.host}:${u.port}" } }
        .toSet() - REMOTE_BACKEND_URL.toHttpUrlOrNull()?.let { "${it.host}:${it.port}" }.let { setOfNotNull(it) }

    /** True for a stream URL served by a LAN/local backend, which only works on its route. */
    fun isRouteBoundLocalStreamUrl(url: String): Boolean {
        val parsed = url.toHttpUrlOrNull() ?: return false
        return "${parsed.host}:${parsed.port}" in routeBoundHosts()
    }

    /** A route-bound URL is usable only while the local route is available; others always. */
    fun isStreamUrlCompatibleWithNetwork(url: String, networkAvailable: Boolean): Boolean =
        !isRouteBoundLocalStreamUrl(url) || networkAvailable

    // --- clients and APIs ---

    val playbackOkHttpClient: OkHttpClient get() = SonoraHttpClient.playbackClient
    val syncOkHttpClient: OkHttpClient by lazy { SonoraHttpClient.newClientBuilder().build() }
    val importOkHttpClient: OkHttpClient by lazy { SonoraHttpClient.newClientBuilder().build() }
    @get:JvmName("publicOkHttpClientValue")
    val publicOkHttpClient: OkHttpClient by lazy { SonoraHttpClient.externalClientBuilder().build() }
    fun getLocalOkHttpClient(): OkHttpClient = SonoraHttpClient.baseClient

    /**
     * A cache's entry for [key] made by [mapper], as NetworkClientFunction 0 and 1 hand it to
     * computeIfAbsent: the sync and import APIs (made over [syncOkHttpClient] / [importOkHttpClient]).
     */
    @JvmStatic
    fun applySyncApiMapper(mapper: (Any?) -> Any?, key: Any?): Any? = mapper(key)

    @JvmStatic
    fun applyImportApiMapper(mapper: (Any?) -> Any?, key: Any?): Any? = mapper(key)

    private fun <T> createService(baseUrl: String, client: OkHttpClient, service: Class<T>): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)

    private fun createApi(baseUrl: String, client: OkHttpClient = SonoraHttpClient.baseClient): YTMusicApi =
        createService(baseUrl, client, YTMusicApi::class.java)

    fun createRemoteApi(): YTMusicApi = createApi(REMOTE_BACKEND_URL)
    fun createLanApi(): YTMusicApi = createApi(lanBackendUrl.ifEmpty { REMOTE_BACKEND_URL })
    fun createLocalApi(): YTMusicApi = createApi(localBackendUrl.ifEmpty { REMOTE_BACKEND_URL }, getLocalOkHttpClient())
    fun createEmulatorApi(): YTMusicApi = createApi(emulatorBackendUrl.ifEmpty { REMOTE_BACKEND_URL })

    fun createDeezerApi(): DeezerApi = createService(DEEZER_API_URL + "/", publicOkHttpClient, DeezerApi::class.java)
    fun createITunesApi(): ITunesApi = createService(ITUNES_API_URL, publicOkHttpClient, ITunesApi::class.java)
    fun createInvidiousApi(): InvidiousApi = createService(INVIDIOUS_API_URL, publicOkHttpClient, InvidiousApi::class.java)

    /** One API per configured Piped instance (the setting may list several, comma-separated). */
    fun createPipedApis(): List<PipedApi> =
        (System.getProperty(PIPED_URL_PROPERTY)?.split(',') ?: listOf(PIPED_API_URL))
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .map { createService(if (it.endsWith("/")) it else "$it/", publicOkHttpClient, PipedApi::class.java) }

    val deezerApi: DeezerApi by lazy { createDeezerApi() }

    @get:JvmName("iTunesApiValue")
    val iTunesApi: ITunesApi by lazy { createITunesApi() }
    fun getITunesApi(): ITunesApi = iTunesApi

    private val pipedApis: List<PipedApi> by lazy { createPipedApis() }

    /** The Audius API host the stream lookup uses, or null when none is configured. */
    fun getAudiusHost(): String? = AUDIUS_API_URL.trimEnd('/').ifBlank { null }

    suspend fun fetchAudiusAudioStream(artist: String, title: String): String? = audiusAudioStreamUrl(artist, title)

    /**
     * Finds the query on the Piped instances and returns the best audio stream (highest bitrate)
     * of the first song found; null when no instance has one.
     */
    suspend fun fetchPipedAudioStream(query: String): String? = withContext(Dispatchers.IO) {
        for (api in pipedApis) {
            val url = runCatching {
                val videoId = api.search(query).items.orEmpty()
                    .firstNotNullOfOrNull { item -> item.url?.substringAfter("v=", "")?.substringBefore('&')?.takeIf { it.isNotBlank() } }
                    ?: return@runCatching null
                api.streams(videoId).audioStreams.orEmpty()
                    .filter { !it.url.isNullOrBlank() }
                    .maxByOrNull { it.bitrate ?: 0L }
                    ?.url
            }.getOrNull()
            if (!url.isNullOrBlank()) return@withContext url
        }
        null
    }

    /** Tracks of the radio seeded by [track]; empty when the backend has none or cannot be reached. */
    suspend fun fetchTrackRadio(track: Track, limit: Int): List<Track> = try {
        tryBackends { api -> fetchTrackRadioResponse(api, track, limit) }.tracks
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.d("radio", "Radio non disponibile per ${track.title}: ${e.message}", null)
        emptyList()
    }

    /**
     * A playable source for [track]: the backend's `api/stream` raced against Piped and Audius,
     * else the track's own stream URL (see ResolveAudioSource.kt). Nothing is cached here, so
     * [forceRefresh] has nothing to bypass.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun resolveAudioSource(track: Track, quality: String = "high", forceRefresh: Boolean = false): ResolvedAudioSource? =
        coroutineScope { this.resolveAudioSource(track, quality) }

    /** HTTP log lines of the backend clients. */
    fun onLogLine(line: String) = AppLogger.d("network", line, null)

    /** HTTP log lines of the auth calls, without credentials. */
    fun onAuthLogLine(line: String) = AppLogger.d("auth", AppLogger.redact(line), null)
    // --- account, friends and party invitations (called inside tryBackends with its api) ---

    fun getPreferredBaseUrl(): String = preferredBaseUrl

    fun getPublicOkHttpClient(): OkHttpClient = publicOkHttpClient

    suspend fun getUserProfile(userId: String): PublicUserProfile =
        tryBackends { api -> getUserProfileResponse(api, userId) }

    suspend fun importPlaylistFromUrl(url: String): PlaylistImportUrlResponse =
        tryBackends(true) { api -> importPlaylistFromUrlResponse(api, url) }

    /** Uploads listening events; the token, when present, identifies the user. */
    suspend fun sendBatchPlayerEvents(events: List<PlayerEventItem>, token: String?): PlayerBatchEventsResponse =
        tryBackends(true) { api -> api.sendBatchPlayerEvents(token, null, events) }

    // The calls of app.community's request classes, which put "Bearer " before the raw token.
    suspend fun fetchFriends(api: YTMusicApi, token: String): FriendsListResponse = with(FriendsFetcher(token)) { api() }

    suspend fun fetchFriendRequests(api: YTMusicApi, token: String): FriendRequestsResponse = with(FriendRequestsFetcher(token)) { api() }

    suspend fun sendFriendRequest(api: YTMusicApi, token: String, userId: String): FriendRequestActionResponse =
        with(SendFriendRequest(token, userId)) { api() }

    /** Answers a friend request, named by its id and/or the other user's id (`friend_id`). */
    suspend fun respondFriendRequest(api: YTMusicApi, token: String, requestId: Long?, friendId: String, action: String): FriendRequestActionResponse =
        with(RespondFriendRequest(token, requestId, friendId, action)) { api() }

    suspend fun removeFriend(api: YTMusicApi, token: String, friendId: String): SimpleStatusResponse =
        with(RemoveFriend(token, friendId)) { api() }

    suspend fun fetchPendingPartyInvites(api: YTMusicApi, token: String): PendingPartyInvitesResponse =
        with(PendingPartyInvitesFetcher(token)) { api() }

    suspend fun sendPartyInvite(api: YTMusicApi, token: String, partyId: String, userId: String): SendPartyInviteResponse =
        with(SendPartyInvite(token, partyId, userId)) { api() }

    suspend fun respondPartyInvite(api: YTMusicApi, token: String, partyId: String, action: String): RespondPartyInviteResponse =
        with(RespondPartyInvite(token, partyId, action)) { api() }
}
