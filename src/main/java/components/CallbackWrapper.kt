package components

/** Hands the item on to the route's callback (kinds 2 and 8: a track's options). */
class CallbackWrapper(val callback: (Any?) -> Unit, val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) = callback(item)
}
