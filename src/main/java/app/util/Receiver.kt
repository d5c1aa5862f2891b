package app.util

import app.support.results.Outcome

/** Takes an [Outcome] ([app.callbacks.CallbackDispatcher] kind 1). */
fun interface Receiver {
    fun receive(outcome: Outcome)
}
