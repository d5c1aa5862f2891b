package checks

/** Other name of kotlin.jvm.internal.Intrinsics for checkNotNull(value, message). */
object Checks {
    @JvmStatic
    fun checkNotNull(value: Any?, message: String) {
        if (value == null) throw NullPointerException(message)
    }
}
