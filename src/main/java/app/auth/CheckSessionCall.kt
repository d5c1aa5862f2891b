/*
 * Runs AuthRepository.refreshSession inside a coroutine scope, suspending until it finishes.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.checkSessionCall() {
    AuthRepository.refreshSession()
}
