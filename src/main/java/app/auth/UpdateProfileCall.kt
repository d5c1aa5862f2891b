/*
 * Updates the profile through the API with a Bearer token header; display name, username and email
 * are sent as given, without trimming.
 */
package app.auth

import com.example.spotifyclone.network.UpdateProfileRequest
import com.example.spotifyclone.network.YTMusicApi

suspend fun updateProfileCall(
    api: YTMusicApi,
    accessToken: String,
    displayName: String,
    username: String,
    email: String
) = api.updateProfile(
    auth = "Bearer $accessToken",
    request =
        UpdateProfileRequest(
            display_name = displayName,
            username = username,
            email = email
        )
)
