/*
 * Calls resetPassword with the email trimmed of surrounding whitespace and the token passed as
 * given.
 */
package app.auth

import com.example.spotifyclone.network.ResetPasswordRequest
import com.example.spotifyclone.network.YTMusicApi

suspend fun YTMusicApi.resetPasswordCall(email: String, token: String) =
    this.resetPassword(ResetPasswordRequest(email.trim(), token))
