package V6

import kotlinx.coroutines.CompletableDeferred

/**
 * Obfuscated kotlinx.coroutines CompletableDeferred as the decompiled code holds it: l completes
 * it with a value, m completes it with a failure.
 */
class G_2<T>(@JvmField val deferred: CompletableDeferred<T> = CompletableDeferred()) {
    /** complete */
    fun l(value: T): Boolean = deferred.complete(value)

    /** completeExceptionally */
    fun m(exception: Throwable): Boolean = deferred.completeExceptionally(exception)
}
