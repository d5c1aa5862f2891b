package app.relay

/** Where a media source event is addressed: the window and the period (may be null) it is about. */
interface EventTarget {
    val windowIndex: Int
    val periodKey: Any?
}
