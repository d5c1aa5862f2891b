/*
 * Uploads a base64 cover for one playlist with Bearer authorization.
 */
package app.auth

import com.example.spotifyclone.network.UploadPlaylistCoverRequest
import com.example.spotifyclone.network.YTMusicApi

/**
 * cover must be non-null, because the !! throws NullPointerException before the call.
 */
suspend fun uploadPlaylistCoverCall(
    api: YTMusicApi,
    accessToken: String,
    playlistId: String,
    cover: String?
) = api.uploadPlaylistCover(
    auth = "Bearer $accessToken",
    request =
        UploadPlaylistCoverRequest(
            playlist_id = playlistId,
            cover_base64 = cover!!
        )
)
