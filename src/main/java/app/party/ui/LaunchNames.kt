package app.party.ui

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

// Other names of kotlinx.coroutines' scope, launch and dispatchers, as DispatchingAction uses them.

typealias LaunchScope = CoroutineScope

/** BuildersKt.launch with its default mask (h8.D_2.x). */
object CoroutineBuildersKt {
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        h8.D_2.x(scope, context, start, block, mask)
}

/** Dispatchers.IO, the background dispatcher of the sign-out. */
object DispatcherHolder {
    @JvmStatic
    val background: CoroutineDispatcher get() = Dispatchers.IO
}
