package J7

/**
 * Obfuscated kotlin.Result.Failure, the raw failed value inside a Result. The class is internal to
 * the standard library, so Kotlin callers test a raw value with isInstance.
 */
object k {
    @JvmStatic
    fun isInstance(value: Any?): Boolean = Result.success(value).isFailure
}
