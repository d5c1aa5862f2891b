/*
 * Holds one login response; ticket and masked email may be null.
 */
package app.viewmodel

data class LoginResultDto(
    val success: Boolean,
    val requires2FA: Boolean,
    val loginTicket: String?,
    val maskedEmail: String?,
    val message: String,
)
