/*
 * Verifies a registration by sending the trimmed username, the trimmed password as the code, and
 * the device ID from AuthRepository.getDeviceId(null).
 */
package app.auth

import com.example.spotifyclone.network.VerifyRegistrationRequest
import com.example.spotifyclone.network.YTMusicApi

suspend fun verifyRegistrationCall(
    api: YTMusicApi,
    username: String,
    password: String
) = api.verifyRegistration(
    VerifyRegistrationRequest(
        username = username.trim(),
        code = password.trim(),
        device_id = AuthRepository.getDeviceId(null)
    )
)
