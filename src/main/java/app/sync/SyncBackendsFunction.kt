/*
 * Runs the library sync through NetworkClient.trySyncBackends, handing each api it supplies to
 * SyncLibraryFunction with the token.
 */
package app.sync

import com.example.spotifyclone.network.CloudLibrarySyncRequest
import com.example.spotifyclone.network.NetworkClient

internal class SyncBackendsFunction(
    private val request: CloudLibrarySyncRequest
) {
    suspend operator fun invoke(token: String) =
        NetworkClient.trySyncBackends(true) { api -> SyncLibraryFunction(token, request)(api) }
}
