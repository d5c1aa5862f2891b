package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the library's write steps launch on: background work is Dispatchers.IO. */
object AppDispatchers {
    @JvmStatic val background: CoroutineDispatcher get() = Dispatchers.IO
}
