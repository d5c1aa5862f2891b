package helpers

/** String helpers of the numbered query blocks. */
object ComposeHelpers {
    // The kept part of a matched secret followed by its replacement text.
    @JvmStatic
    fun redact(kept: String, replacement: String): String = kept + replacement
}
