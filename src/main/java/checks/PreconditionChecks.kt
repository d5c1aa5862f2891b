package checks

/** Other name of the failing branch of require(...): throws IllegalArgumentException(message). */
object PreconditionChecks {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}
