package app.util.types

/**
 * Other name of kotlin.Result for Java state machines: Java cannot call its constructor, so
 * box(value) boxes a raw value (a success value or a failure) the way `Result(value)` does.
 */
object Result {
    @JvmStatic
    fun box(value: Any?): Any = kotlin.Result.success(value)
}
