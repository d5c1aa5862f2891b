package app.auth

import app.storage.secure.EncryptedPreferences
import com.example.spotifyclone.network.AuthRefreshRequest
import com.example.spotifyclone.network.AuthRegisterRequest
import com.example.spotifyclone.network.AuthResponse
import com.example.spotifyclone.network.AuthUser
import com.example.spotifyclone.network.ChangePasswordRequest
import com.example.spotifyclone.network.ForgotPasswordRequest
import com.example.spotifyclone.network.UpdateProfileRequest
import com.example.spotifyclone.network.YTMusicApi

/*
 * The account calls as AuthRepository makes them (plain arguments), each building the request
 * body of its endpoint through the app/auth *Call helpers where one exists.
 */

/** The device name and platform are not part of the login body; the device id identifies it. */
@Suppress("UNUSED_PARAMETER")
internal suspend fun YTMusicApi.login(username: String, password: String, deviceId: String, deviceName: String, platform: String): AuthResponse =
    login(com.example.spotifyclone.network.AuthLoginRequest(username, password, deviceId))

internal suspend fun YTMusicApi.register(username: String, password: String, email: String, displayName: String): AuthResponse =
    register(AuthRegisterRequest(username, password, email, displayName, AuthRepository.getDeviceId(null)))

internal suspend fun YTMusicApi.verifyRegistrationCode(username: String, code: String): AuthResponse =
    verifyRegistrationCall(this, username, code)

internal suspend fun YTMusicApi.resendRegistrationCode(username: String) = resendRegistrationCodeCall(this, username)

internal suspend fun YTMusicApi.resendLoginCode(username: String) = resendLoginCodeCall(this, username)

internal suspend fun YTMusicApi.forgotPassword(username: String) = forgotPassword(ForgotPasswordRequest(username))

internal suspend fun YTMusicApi.verifyResetCode(username: String, code: String) = verifyResetCodeCall(this, username, code)

internal suspend fun YTMusicApi.resetPassword(resetToken: String, newPassword: String) = resetPasswordCall(resetToken, newPassword)

/** Needs the signed-in session: the current access token goes with it. */
internal suspend fun YTMusicApi.changePassword(currentPassword: String, newPassword: String): AuthResponse =
    changePassword(AuthRepository.accessToken.value?.let { "Bearer $it" }, ChangePasswordRequest(currentPassword, newPassword))

internal suspend fun YTMusicApi.refresh(refreshToken: String, deviceId: String): AuthResponse =
    refresh(AuthRefreshRequest(refreshToken, deviceId))

internal suspend fun YTMusicApi.updateProfile(auth: String, displayName: String?, avatarUrl: String?, bio: String?) =
    updateProfile(auth, UpdateProfileRequest(displayName, avatarUrl, bio))

/** A Pro redeem the server accepted, with the account as it now stands. */
internal class RedeemedAccount(val user: AuthUser)

/**
 * Redeems a Pro code on the signed-in account ([token] without the Bearer scheme). A refusal, or
 * an answer without the account, throws with the server's message (as AuthCallbacks case 6 does).
 */
internal suspend fun YTMusicApi.redeemLicense(token: String, licenseKey: String): RedeemedAccount {
    val res = redeemProCall(token, licenseKey)
    if (!res.success || res.user == null) throw IllegalArgumentException(res.message ?: "Codice non valido o già utilizzato.")
    return RedeemedAccount(res.user)
}

/** Stores [value] encrypted under [key] (a blank value removes the entry). */
internal fun EncryptedPreferences.encrypt(key: String, value: String) = putEncrypted(key, value)
