package app.theme

/** How glass surfaces are drawn: the platform's blur (Android 12+) or a static tint. */
enum class BlurMode {
    PlatformBlur,
    StaticTint,
}
