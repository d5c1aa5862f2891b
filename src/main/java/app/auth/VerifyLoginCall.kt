/*
 * Submits login verification with the trimmed username as the login ticket, the trimmed password
 * as the code, and AuthRepository's device ID.
 */
package app.auth

import com.example.spotifyclone.network.VerifyLoginRequest
import com.example.spotifyclone.network.YTMusicApi

suspend fun verifyLoginCall(
    api: YTMusicApi,
    username: String,
    password: String
) = api.verifyLogin(
    VerifyLoginRequest(
        login_ticket = username.trim(),
        code = password.trim(),
        device_id = AuthRepository.getDeviceId(null)
    )
)
