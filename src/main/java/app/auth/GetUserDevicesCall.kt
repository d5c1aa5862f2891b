/*
 * Calls getUserDevices with the token prefixed by Bearer and returns the API result.
 */
package app.auth

import com.example.spotifyclone.network.YTMusicApi

suspend fun YTMusicApi.getUserDevicesCall(token: String) =
    this.getUserDevices("Bearer $token")
