package app.storage.secure

import androidx.camera.core.impl.utils.futures.Futures
import com.google.common.util.concurrent.ListenableFuture

/** Turns an input into a future of the next step's result. */
interface FutureTransform {
    fun transform(input: Any?): ListenableFuture<*>
}

/** A future that has already failed with [cause]; [kind] 1 is the plain (not scheduled) form. */
class FailedFuture(kind: Int, cause: Throwable) : ListenableFuture<Any?> by Futures.immediateFailedFuture(cause)

/** Futures that are already complete. */
object ImmediateFutures {
    fun <V> of(value: V): ListenableFuture<V> = Futures.immediateFuture(value)
}
