package app.callbacks

/** A completion callback that takes the delivered value ([CallbackDispatcher] kind 0, and each pending one). */
fun interface Callback {
    fun dispatch(value: Any?)
}
