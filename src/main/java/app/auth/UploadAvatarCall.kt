/*
 * Uploads a base64-encoded avatar image with Bearer token authorization.
 */
package app.auth

import com.example.spotifyclone.network.UploadAvatarRequest
import com.example.spotifyclone.network.YTMusicApi

/**
 * avatar must be non-null, because the !! throws NullPointerException before any request is sent.
 */
suspend fun uploadAvatarCall(
    api: YTMusicApi,
    accessToken: String,
    avatar: String?
) = api.uploadAvatar(
    auth = "Bearer $accessToken",
    request =
        UploadAvatarRequest(
            avatar_base64 = avatar!!
        )
)
