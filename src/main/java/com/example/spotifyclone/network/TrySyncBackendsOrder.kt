/*
 * Calls each backend candidate once, preferred first, under the normal attempt timeout, and
 * returns the first success. Unlike tryBackends it never retries and never sets
 * lastSuccessfulBackend. If every candidate fails, it rethrows the last error.
 */
package com.example.spotifyclone.network

import android.content.Context
import kotlinx.coroutines.withTimeout

suspend fun <T> trySyncBackends(
    context: Context,
    action: String,
    block: suspend (YTMusicApi) -> T
): T {
    primaryBackendCandidate(context) // forces initialization

    val candidates = backendCandidates

    val preferredForCurrentRoute = preferredBackendName()

    // Try the preferred backend first
    val sortedCandidates = candidates.sortedBy { it.name != preferredForCurrentRoute }

    var lastError: Throwable? = null

    for (backend in sortedCandidates) {
        val result = runCatching {
            withTimeout(BACKEND_ATTEMPT_TIMEOUT_MS) {
                trySyncBackendsValue(block, backend)
            }
        }
        val error = result.exceptionOrNull()

        if (error == null) {
            if (shouldTrackLastAttempt(action)) {
                markBackendAttemptSuccess(backend.name, action)
            }
            return result.getOrThrow()
        }

        lastError = error
        if (shouldTrackLastAttempt(action)) {
            markBackendAttemptFailure(backend.name, action, error)
        }
    }

    // When lastError is non-null, at least one candidate was tried and all of them failed.
    if (lastError != null) {
        throw lastError
    }

    // No candidate was tried: fall back to the primary backend
    val attemptFailure = runCatching {
        // This fallback to the primary backend runs only when the candidate list is empty.
        withTimeout(BACKEND_ATTEMPT_TIMEOUT_MS) {
            block(primaryBackendApi)
        }
    }
    val attemptError = attemptFailure.exceptionOrNull()

    if (attemptError == null) {
        return attemptFailure.getOrThrow()
    }

    if (shouldTrackLastAttempt(action)) {
        // The failure is recorded under a fixed backend name rather than a candidate's name.
        markBackendAttemptFailure("android_backend", action, attemptError)
    }

    throw attemptError
}
