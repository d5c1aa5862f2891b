package app.home

/** The error a nav type raises when a saved argument's key is missing (FloatNavType.get). */
object ClickableModifier {
    fun throwMissingKey(key: String): Nothing =
        throw IllegalArgumentException("No saved value for the key '$key'")
}
