package app.auth

import com.example.spotifyclone.network.VerifyLoginRequest
import com.example.spotifyclone.network.YTMusicApi

/**
 * Trims both username and password and attaches the device id from AuthRepository.
 */
suspend fun verifyLoginCall(
    api: YTMusicApi,
    username: String,
    password: String
) = api.verifyLogin(
    VerifyLoginRequest(
        username = username.trim(),
        password = password.trim(),
        deviceId = AuthRepository.getDeviceId(null)
    )
)
