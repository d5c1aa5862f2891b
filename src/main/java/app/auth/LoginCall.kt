/*
 * Calls login with the given credentials plus the device id from AuthRepository.getDeviceId.
 */
package app.auth

import com.example.spotifyclone.network.AuthLoginRequest
import com.example.spotifyclone.network.YTMusicApi

suspend fun YTMusicApi.loginCall(user: String, pass: String) =
    this.login(AuthLoginRequest(user, pass, AuthRepository.getDeviceId(null)))
