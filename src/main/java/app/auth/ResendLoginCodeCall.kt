/*
 * Asks the API to resend a login code, sending the trimmed username as the login ticket.
 */
package app.auth

import com.example.spotifyclone.network.ResendLoginCodeRequest
import com.example.spotifyclone.network.YTMusicApi

suspend fun resendLoginCodeCall(
    api: YTMusicApi,
    username: String
) = api.resendLoginCode(
    ResendLoginCodeRequest(
        login_ticket = username.trim()
    )
)
