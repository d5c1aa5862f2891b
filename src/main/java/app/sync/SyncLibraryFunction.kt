/*
 * Sends the library sync request to the given YTMusicApi, passing the token as a Bearer
 * authorization value.
 */
package app.sync

import com.example.spotifyclone.network.CloudLibrarySyncRequest
import com.example.spotifyclone.network.YTMusicApi

internal class SyncLibraryFunction(
    private val token: String,
    private val request: CloudLibrarySyncRequest
) {
    suspend operator fun invoke(api: YTMusicApi) = api.syncLibrary("Bearer $token", request)
}
