/*
 * Runs a call against each backend candidate, the preferred one first, and returns the first
 * success. Each attempt has a timeout, which is shorter while route discovery is pending and a
 * preferred name is set. After a transient network failure, the same backend gets one delayed
 * retry, but only once the preferred backend is resolved. Attempts are recorded per action when
 * shouldTrackLastAttempt allows.
 */
package com.example.spotifyclone.network

import android.content.Context
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

suspend fun <T> tryBackends(
    context: Context,
    action: String,
    block: suspend (YTMusicApi) -> T
): T {
    primaryBackendCandidate(context) // forces initialization

    val candidates = backendCandidates

    // Sorting on the Boolean key puts the matching name first, because false sorts before true;
    // the sort is stable, so the rest keep their order.
    val preferredForCurrentRoute = preferredBackendName()

    // Try the preferred backend first
    val sortedCandidates = candidates.sortedBy { it.name != preferredForCurrentRoute }

    var lastError: Throwable? = null
    val routeDiscoveryPending = !preferredBackendResolved
    val fastWaiterMode = routeDiscoveryPending && preferredForCurrentRoute.isNotBlank()
    val attemptTimeoutMs = if (fastWaiterMode) FAST_BACKEND_ATTEMPT_TIMEOUT_MS else BACKEND_ATTEMPT_TIMEOUT_MS
    val transientFailoverDelayMs = if (routeDiscoveryPending) TRANSIENT_DOWN_FAILOVER_DELAY_MS else 750L

    for (backend in sortedCandidates) {
        // runCatching also catches the timeout's cancellation exception, so a slow backend counts
        // as a failed attempt.
        val firstAttemptResult = runCatching {
            withTimeout(attemptTimeoutMs) {
                tryBackendsValue(block, backend)
            }
        }
        val firstAttemptError = firstAttemptResult.exceptionOrNull()

        if (firstAttemptError == null) {
            lastSuccessfulBackend.set(backend.name)
            if (shouldTrackLastAttempt(action)) {
                markBackendAttemptSuccess(backend.name, action)
            }
            return firstAttemptResult.getOrThrow()
        }

        lastError = firstAttemptError
        if (shouldTrackLastAttempt(action)) {
            markBackendAttemptFailure(backend.name, action, firstAttemptError)
        }

        // preferredBackendResolved is read again here, so it may have changed since
        // routeDiscoveryPending was captured; other errors move straight to the next candidate.
        if (firstAttemptError.errorCategory != ErrorCategory.TRANSIENT_NETWORK || !preferredBackendResolved) {
            continue
        }

        delay(transientFailoverDelayMs)
        val secondAttemptResult = runCatching {
            withTimeout(attemptTimeoutMs) {
                tryBackendsValue(block, backend)
            }
        }
        val secondAttemptError = secondAttemptResult.exceptionOrNull()

        if (secondAttemptError == null) {
            lastSuccessfulBackend.set(backend.name)
            if (shouldTrackLastAttempt(action)) {
                markBackendAttemptSuccess(backend.name, action)
            }
            return secondAttemptResult.getOrThrow()
        }

        lastError = secondAttemptError
        if (shouldTrackLastAttempt(action)) {
            markBackendAttemptFailure(backend.name, action, secondAttemptError)
        }
    }

    // This is reached when every candidate failed, and it throws the failure from the last attempt
    // made.
    if (lastError != null) {
        throw lastError
    }

    // No candidate was tried: fall back to the primary backend
    val attemptFailure = runCatching {
        // This runs only when backendCandidates is empty; success here leaves
        // lastSuccessfulBackend and the success record untouched.
        withTimeout(BACKEND_ATTEMPT_TIMEOUT_MS) {
            block(primaryBackendApi)
        }
    }
    val attemptError = attemptFailure.exceptionOrNull()

    if (attemptError == null) {
        return attemptFailure.getOrThrow()
    }

    if (shouldTrackLastAttempt(action)) {
        markBackendAttemptFailure("android_backend", action, attemptError)
    }

    throw attemptError
}
