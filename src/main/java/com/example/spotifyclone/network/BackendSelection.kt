package com.example.spotifyclone.network

import android.content.Context
import app.diagnostics.AppLogger
import kotlinx.coroutines.TimeoutCancellationException
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

// Backend selection state shared by tryBackends / trySyncBackends and NetworkClient.

internal const val BACKEND_ATTEMPT_TIMEOUT_MS = 15_000L
// Used while the route is still being discovered, so a dead preferred backend is left quickly.
internal const val FAST_BACKEND_ATTEMPT_TIMEOUT_MS = 4_000L
internal const val TRANSIENT_DOWN_FAILOVER_DELAY_MS = 250L

/** Name of the backend that answered last. */
internal val lastSuccessfulBackend = AtomicReference("")

/** True once warm-up has found (or failed to find) the backend for the current route. */
@Volatile internal var preferredBackendResolved = false

@Volatile internal var preferredBackend: String = ""

internal fun preferredBackendName(): String = preferredBackend

internal val backendCandidates: List<NetworkClient.BackendCandidate>
    get() = NetworkClient.candidates()

/** Initializes the client if needed and returns the first (primary) candidate. */
internal fun primaryBackendCandidate(context: Context): NetworkClient.BackendCandidate {
    NetworkClient.initialize(context)
    return NetworkClient.candidates().first()
}

internal val primaryBackendApi: YTMusicApi
    get() = NetworkClient.candidates().first().api

enum class ErrorCategory { TRANSIENT_NETWORK, SERVER, CLIENT, OTHER }

internal val Throwable.errorCategory: ErrorCategory
    get() = when (this) {
        is TimeoutCancellationException, is IOException -> ErrorCategory.TRANSIENT_NETWORK
        is HttpException -> if (code() >= 500) ErrorCategory.SERVER else ErrorCategory.CLIENT
        else -> ErrorCategory.OTHER
    }

// Warm-up probes are not recorded as attempts; everything else is.
internal fun shouldTrackLastAttempt(action: String): Boolean = action.isNotBlank() && action != "warmup"

/** Last outcome per backend ("ok" or the error), kept for diagnostics. */
internal val backendAttemptStatus = ConcurrentHashMap<String, String>()

internal fun markBackendAttemptSuccess(name: String, action: String) {
    backendAttemptStatus[name] = "ok ($action)"
}

internal fun markBackendAttemptFailure(name: String, action: String, error: Throwable) {
    backendAttemptStatus[name] = "${error.errorCategory} ($action): ${error.message}"
    AppLogger.d("network", "Backend $name fallito per $action: ${error.javaClass.simpleName} ${error.message}", null)
}
