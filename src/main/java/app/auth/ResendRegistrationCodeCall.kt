/*
 * Asks the API to resend a registration code for the username, trimmed of surrounding whitespace.
 */
package app.auth

import com.example.spotifyclone.network.ResendRegistrationCodeRequest
import com.example.spotifyclone.network.YTMusicApi

suspend fun resendRegistrationCodeCall(
    api: YTMusicApi,
    username: String
) = api.resendRegistrationCode(
    ResendRegistrationCodeRequest(
        username = username.trim()
    )
)
