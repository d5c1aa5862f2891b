package app.support.results

/** A delivered result by its [code] ([app.callbacks.CallbackDispatcher] makes -3 of a missing one). */
class Outcome(code: Int)

/** The callbacks waiting on one key's result, by key; [lock] guards [map]. */
object Pending {
    @JvmField
    val lock = Any()

    @JvmField
    val map = HashMap<String, ArrayList<app.callbacks.Callback>>()
}
