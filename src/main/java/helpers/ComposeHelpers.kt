package helpers

/** String helpers of the numbered query blocks. */
object ComposeHelpers {
    // The kept part of a matched secret followed by its replacement text.
    @JvmStatic
    fun redact(kept: String, replacement: String): String = kept + replacement

    // The text typed so far followed by the new part.
    @JvmStatic
    fun concat(text: String, more: String): String = text + more
}
