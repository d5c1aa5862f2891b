package app.callbacks

import app.support.results.Outcome
import app.support.results.Pending
import app.util.Receiver

/**
 * Routes a delivered value to its completion callback, depending on [kind].
 *
 *  - `0`: delivers the raw value to [payload] as a [Callback].
 *  - `1`: treats the value as an [Outcome] (a null becomes an [Outcome]
 *    with code -3) and hands it to [payload] as a [Receiver].
 *  - otherwise: treats the value as an [Outcome] and delivers it to every
 *    callback pending under the [payload] key, removing that group.
 */
class CallbackDispatcher(val kind: Int, var payload: Any?) : Callback {

    /**
     * Kind 0 with no listener: dispatch throws until payload is assigned.
     */
    constructor() : this(0, null)

    override fun dispatch(value: Any?) {
        when (kind) {
            0 -> {
                val listener = payload as Callback? ?: throw NullPointerException("Listener is not set.")
                listener.dispatch(value)
            }

            1 -> {
                val outcome = value as Outcome? ?: Outcome(-3)
                (payload as Receiver).receive(outcome)
            }

            else -> {
                // Unlike kind 1, a null value stays null here.
                val outcome = value as Outcome?
                val key = payload as String
                val fired: ArrayList<*>
                synchronized(Pending.lock) {
                    // Taking and removing the group under one lock means each pending group is
                    // delivered at most once; a missing key returns quietly.
                    fired = Pending.map[key] as ArrayList<*>? ?: return
                    Pending.map.remove(key)
                }
                // Callbacks run after the lock is released, so their work never holds
                // Pending.lock.
                for (callback in fired) {
                    (callback as Callback).dispatch(outcome)
                }
            }
        }
    }
}
