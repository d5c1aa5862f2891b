/*
 * Calls redeemProToAccount with a Bearer token and the code wrapped in an AuthRedeemProRequest.
 */
package app.auth

import com.example.spotifyclone.network.AuthRedeemProRequest
import com.example.spotifyclone.network.YTMusicApi

suspend fun YTMusicApi.redeemProCall(token: String, code: String) =
    this.redeemProToAccount("Bearer $token", AuthRedeemProRequest(code))
