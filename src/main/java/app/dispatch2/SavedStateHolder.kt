/*
 * Holds a SavedStateStore made either from a back stack entry with its destination's id, or from a
 * restored Bundle.
 */
package app.dispatch2

import android.os.Bundle
import app.state.SavedStateStore

class SavedStateHolder {
    @JvmField
    val handle: SavedStateStore

    constructor(entry: BackStackEntry) {
        handle = SavedStateStore(entry, entry.destination.impl.id)
    }

    constructor(state: Bundle) {
        state.setClassLoader(SavedStateHolder::class.java.classLoader)
        handle = SavedStateStore(state)
    }
}
