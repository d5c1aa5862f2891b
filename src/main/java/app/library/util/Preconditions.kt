package app.library.util

/** require's failure, as the layout-weight check names it. */
object Preconditions {
    @JvmStatic fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
