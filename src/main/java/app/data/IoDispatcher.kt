package app.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The dispatcher for disk and database work (Dispatchers.IO). Callers use it directly as a
 * context or through [dispatcher] / [value].
 */
object IoDispatcher : CoroutineDispatcher() {
    @JvmStatic val dispatcher: CoroutineDispatcher get() = Dispatchers.IO
    @JvmStatic val value: CoroutineDispatcher get() = Dispatchers.IO

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = Dispatchers.IO.isDispatchNeeded(context)
    override fun dispatch(context: CoroutineContext, block: Runnable) = Dispatchers.IO.dispatch(context, block)
}
