/*
 * Suspend callable that ignores its scope and returns NetworkClient.warmUpBackend's result
 * unchanged.
 */
package app.viewmodel

import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.CoroutineScope

class BackendWarmUp : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return NetworkClient.warmUpBackend()
    }
}
