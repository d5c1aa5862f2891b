package app.theme

/**
 * The visual profile chosen in the settings ("setting_visual_profile", stored by name):
 * animated aurora, static low-power aurora, or the minimal classic look.
 */
enum class UserSession {
    IMMERSIVE,
    BALANCED,
    CLASSIC,
}
