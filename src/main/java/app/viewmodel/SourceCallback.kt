// The player's drag-handle tap as TrackScreenContent builds it (kind 17): a haptic tick, then its callback.
package app.viewmodel

import app.storage.secure.TrackSource

/** A tick of [haptics], then [callback]; [kind] is the call site's variant. */
class SourceCallback(val kind: Int, val haptics: TrackSource, val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        haptics.performHaptic()
        callback()
    }
}
