package app.sync

import com.example.spotifyclone.network.DeltaCatchUpResponse
import com.example.spotifyclone.network.YTMusicApi
import retrofit2.Response

/**
 * The request AuthorizedFetch hands to NetworkClient.tryBackends: the sync delta since the owner's
 * stored revision, with [state] as the If-None-Match ETag and the Bearer [token] (requestSync's call).
 */
internal class StreamLookupHelper(
    private val state: String?,
    private val owner: CloudSyncRepository,
    private val token: String,
) : suspend (YTMusicApi) -> Response<DeltaCatchUpResponse> {
    override suspend fun invoke(api: YTMusicApi): Response<DeltaCatchUpResponse> =
        tryGetDelta(token, owner.lastSyncTime(), state, api)
}
