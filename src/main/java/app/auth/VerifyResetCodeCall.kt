/*
 * Checks a reset code, sending the trimmed email as the identifier along with the trimmed code.
 */
package app.auth

import com.example.spotifyclone.network.VerifyResetCodeRequest
import com.example.spotifyclone.network.YTMusicApi

suspend fun verifyResetCodeCall(
    api: YTMusicApi,
    email: String,
    code: String
) = api.verifyResetCode(
    VerifyResetCodeRequest(
        identifier = email.trim(),
        code = code.trim()
    )
)
