package com.example.spotifyclone.network

import app.diagnostics.AppLogger
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Singleton centralizzato per la configurazione del client HTTP OkHttp.
 * Gestisce timeout, connection pooling, DNS IPv4-first,
 * User-Agent browser-like, rinnovo del token di sessione e
 * iniezione X-API-Key verso gli host Sonora trusted.
 */
object SonoraHttpClient {

    private const val DEFAULT_USER_AGENT =
        "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Sonora/"

    /**
     * Host esatti trusted per cui allegare X-API-Key.
     *
     * Il loopback resta consentito solo in debug (emulator/host).
     */
    private val PRODUCTION_TRUSTED_HOSTS: Set<String> = buildSet {
        // The literal host is always added. The parsed URL adds its host only when the scheme is
        // HTTPS, and the set drops any duplicate.
        add("backend.example")
        "https://backend.example/".trim().toHttpUrlOrNull()
            ?.takeIf { it.isHttps }
            ?.host
            ?.lowercase(Locale.US)
            ?.let { add(it) }
    }

    /**
     * These loopback and emulator addresses pass isTrustedSonoraHost only when isDebug is true.
     */
    private val DEBUG_LOCAL_HOSTS = setOf("10.0.2.2", "localhost", "127.0.0.1")
    /**
     * Marks a request already retried after a refresh. A second challenge then gives up instead of
     * looping.
     */
    private const val AUTH_RETRY_HEADER = "X-Sonora-Auth-Retry"

    /**
     * Volatile because OkHttp threads read it while it may be assigned elsewhere. When null, token
     * refresh is disabled.
     */
    @Volatile
    var accessTokenRefresher: (suspend (previousAccessToken: String?) -> String?)? = null

    /** Installs the access-token refresher (AuthRepository does at start). */
    @JvmName("installAccessTokenRefresher")
    fun setAccessTokenRefresher(refresher: suspend (previousAccessToken: String?) -> String?) {
        accessTokenRefresher = refresher
    }

    /**
     * Shared by the Sonora, external and derived clients. The limits of 64 total and 32 per host
     * apply to all of them combined.
     */
    private val dispatcher =
        Dispatcher().apply {
            maxRequests = 64
            maxRequestsPerHost = 32
        }
    /**
     * Also shared by every client built here. It keeps up to 8 idle connections for 5 minutes.
     */
    val pool = ConnectionPool(
        maxIdleConnections = 8,
        keepAliveDuration  = 5,
        timeUnit           = TimeUnit.MINUTES
    )

    // Inietta gli header applicativi richiesti per Sonora.
    internal val sonoraHeadersInterceptor = Interceptor { chain ->
        val original = chain.request()
        val builder = original.newBuilder()

        // User-Agent di default se assente o vuoto
        if (original.header("User-Agent").isNullOrBlank()) {
            // Only a missing or blank User-Agent is filled in, so a caller's own value is kept.
            builder.header("User-Agent", DEFAULT_USER_AGENT)
        }

        // Inject X-API-Key
        val requestApiKey = original.header("X-API-Key")
        if (requestApiKey.isNullOrBlank() && shouldAttachApiKey(original.url)) {
            builder.header("X-API-Key", "")
        }

        chain.proceed(builder.build())
    }

    /**
     * Interceptor per le richieste esterne indipendenti da Sonora,
     * senza X-API-Key: aggiunge solo lo User-Agent di default.
     */
    private val externalHeadersInterceptor = Interceptor { chain ->
        val original = chain.request()
        val builder = original.newBuilder()
        if (original.header("User-Agent").isNullOrBlank()) {
            builder.header("User-Agent", DEFAULT_USER_AGENT)
        }
        chain.proceed(builder.build())
    }

    /**
     * Disabilita la cache per le richieste di delta-sync e registra le risposte
     * 304 Not Modified, che vengono propagate inalterate al coordinator.
     */
    val smartSyncEtagInterceptor = Interceptor { chain ->
        val request = chain.request()
        // This is a substring match, so any path containing this segment counts as delta-sync.
        val isSyncDelta = request.url.encodedPath.contains("api/user/sync_delta")

        val modifiedRequest = if (isSyncDelta) {
            request.newBuilder()
                .header("Cache-Control", "no-cache, no-store")
                .build()
        } else {
            request
        }

        val response = chain.proceed(modifiedRequest)

        // The 304 is only logged, and the response is returned unchanged either way.
        if (isSyncDelta && response.code == 304) {
            AppLogger.d(
                category = "network",
                message = "Smart-Pull Interceptor: HTTP 304 Not Modified transitato inalterato al coordinator (0 byte payload, zero Room write)",
            )
        }
        response
    }

    /**
     * Su challenge di autenticazione da un host Sonora trusted (escluse le rotte
     * auth, audio e stream) rinnova l'access token tramite [accessTokenRefresher]
     * e ritenta la richiesta una sola volta, marcata con [AUTH_RETRY_HEADER].
     */
    internal val sessionRefreshAuthenticator: Authenticator = object : Authenticator {
        override fun authenticate(route: Route?, response: Response): Request? {
            val request = response.request
            if (!isTrustedSonoraHost(request.url)) return null
            val path = request.url.encodedPath
            // Challenges on these routes never trigger a refresh. The original error response is
            // returned.
            if (path.startsWith("/api/auth/") || path.startsWith("/api/audio") || path.startsWith("/api/stream")) {
                return null
            }
            if (request.header(AUTH_RETRY_HEADER) != null) return null
            val refresher = accessTokenRefresher ?: return null

            // Takes the text after "Bearer " (7 characters). It is null for a missing header,
            // another scheme or a blank token.
            val failedToken = request.header("Authorization")
                ?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }
                ?.substring(7)
                ?.trim()
                ?.takeIf { it.isNotBlank() }

            // Blocks the OkHttp thread until the refresher returns. An exception counts as a
            // failed refresh.
            val newToken = runCatching { runBlocking { refresher(failedToken) } }.getOrNull()
            if (newToken.isNullOrBlank()) return null

            return request.newBuilder()
                .header("Authorization", "Bearer $newToken")
                .header(AUTH_RETRY_HEADER, "1")
                .build()
        }
    }

    internal val rateLimitInterceptor = RateLimitInterceptor()

    /** The interceptors as SonoraInterceptor (kinds 0, 1, 2) runs them from Java. */
    @JvmStatic
    fun interceptSmartSync(chain: okhttp3.internal.http.RealInterceptorChain): okhttp3.Response = smartSyncEtagInterceptor.intercept(chain)

    @JvmStatic
    fun interceptSonoraHeaders(chain: okhttp3.internal.http.RealInterceptorChain): okhttp3.Response = sonoraHeadersInterceptor.intercept(chain)

    @JvmStatic
    fun interceptExternalHeaders(chain: okhttp3.internal.http.RealInterceptorChain): okhttp3.Response = externalHeadersInterceptor.intercept(chain)

    val baseClient: OkHttpClient = OkHttpClient.Builder().apply {
        dispatcher(this@SonoraHttpClient.dispatcher)
        dns(Ipv4FirstDns)
        connectionPool(pool)
        connectTimeout(10, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
        authenticator(sessionRefreshAuthenticator)
        // Application interceptors run in the order they are added: sync-delta handling first,
        // then Sonora headers, then rate limiting.
        addInterceptor(smartSyncEtagInterceptor)
        addInterceptor(sonoraHeadersInterceptor)
        addInterceptor(rateLimitInterceptor)
    }.build()

    /**
     * Client base per le risorse esterne, senza header applicativi Sonora.
     */
    private val externalBaseClient: OkHttpClient = OkHttpClient.Builder().apply {
        dispatcher(this@SonoraHttpClient.dispatcher)
        dns(Ipv4FirstDns)
        connectionPool(pool)
        connectTimeout(10, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
        addInterceptor(externalHeadersInterceptor)
        addInterceptor(rateLimitInterceptor)
    }.build()

    /**
     * Client lazy per i download:
     * - callTimeout globale di 15 minuti
     * - segue i redirect HTTP e HTTPS.
     */
    val downloadClient: OkHttpClient by lazy {
        // Built from the external client, so downloads carry no X-API-Key and get no token
        // refresh.
        externalClientBuilder().apply {
            followRedirects(true)
            followSslRedirects(true)
            connectTimeout(12, TimeUnit.SECONDS)
            readTimeout(45, TimeUnit.SECONDS)
            // Bounds the whole call, body included, at 15 minutes. The connect and read timeouts
            // still apply to each step.
            callTimeout(15, TimeUnit.MINUTES)
        }.build()
    }

    /**
     * Client dedicato al playback audio:
     * - retryOnConnectionFailure abilita retry automatici su errori di connessione
     * - Timeout più brevi del downloadClient
     * - callTimeout non impostato
     */
    val playbackClient: OkHttpClient by lazy {
        externalClientBuilder().apply {
            retryOnConnectionFailure(true)
            connectTimeout(10, TimeUnit.SECONDS)
            // No callTimeout is set, so a long stream is bounded only by the 30 s gap allowed
            // between reads.
            readTimeout(30, TimeUnit.SECONDS)
        }.build()
    }

    /** Restituisce un builder derivato dal client base esterno. */
    fun externalClientBuilder(): OkHttpClient.Builder = externalBaseClient.newBuilder()

    /** Restituisce un builder derivato dal client base Sonora, interceptor inclusi. */
    fun newClientBuilder(): OkHttpClient.Builder = baseClient.newBuilder()

    /** Host locali ammessi solo con [isDebug]; gli altri devono essere HTTPS e tra gli host trusted. */
    internal fun isTrustedSonoraHost(url: HttpUrl, isDebug: Boolean = false): Boolean {
        val host = url.host.lowercase(Locale.US)
        // The backend's base URL is a setting (NetworkClient): its host is the Sonora host.
        if (url.toString().startsWith(NetworkClient.REMOTE_BACKEND_URL)) return true
        // For loopback hosts, isDebug alone decides, whatever the scheme.
        if (host in DEBUG_LOCAL_HOSTS) return isDebug
        return url.isHttps && host in PRODUCTION_TRUSTED_HOSTS
    }

    /**
     * True only when isDebug is set, apiKey is non-blank and the host passes isTrustedSonoraHost.
     */
    internal fun shouldAttachApiKey(url: HttpUrl, isDebug: Boolean = false, apiKey: String = ""): Boolean =
        isDebug && apiKey.isNotBlank() && isTrustedSonoraHost(url, isDebug)

}
