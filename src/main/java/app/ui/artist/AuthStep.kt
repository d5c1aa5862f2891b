package app.ui.artist

/**
 * Steps of the password-reset flow of the sign-in screen: ask for the code ([REQUEST]), enter the
 * code sent by e-mail ([VERIFY_OTP]), choose the new password ([NEW_PASSWORD]), done ([SUCCESS]).
 */
enum class AuthStep {
    REQUEST,
    VERIFY_OTP,
    NEW_PASSWORD,
    SUCCESS
}
