package app.event

/** One event delivered to each registered listener in turn. */
interface ListenerEvent {
    fun dispatch(listener: Any?)
}
