package app.sonora.actions

import A0.g0_2
import F4.q_2
import T3.A_2
import android.content.Context
import app.ui.artist.UiStateHolder

/**
 * SonoraAction: the merged action F4.q_2 under the name its callers use, as a click callback. The
 * slots and kinds are q_2's (5 the party gate, 17 share a track, 19 a playlist's tracks to a
 * callback, 22 a haptic tick then the like callback with the track, 24 the file-import picker);
 * invoke runs q_2's kind and drops its result.
 */
class SonoraAction private constructor(private val action: q_2) : () -> Unit {

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(q_2(first, second, third, kind))

    /** The party gate (q_2 kind 5); the context is not kept. */
    constructor(context: Context, navigator: A_2, holder: UiStateHolder, state: g0_2<*>) : this(q_2(context, navigator, holder, state))

    override fun invoke() {
        action.invoke()
    }
}
