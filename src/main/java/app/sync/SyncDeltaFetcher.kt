/*
 * Requests the sync delta from the API, sending the stored token as a Bearer header along with the
 * stored etag.
 */
package app.sync

import com.example.spotifyclone.network.YTMusicApi

/** Chiama l'endpoint delta con il token Bearer. */
internal class SyncDeltaFetcher(
    private val token: String,
    private val timeSource: CloudSyncManager,
    private val etag: String,
) {
    suspend fun fetch(api: YTMusicApi) = run {
        val authorization = "Bearer $token"
        // The revision is read on each fetch, not when the fetcher is built.
        val revision = timeSource.getCurrentRevision()
        api.getSyncDelta(authorization, revision, etag)
    }

}
