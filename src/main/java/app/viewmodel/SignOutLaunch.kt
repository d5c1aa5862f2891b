/*
 * Wraps signOutCoroutine as a suspend block taking a CoroutineScope, so a launch can run it with
 * the context, view model and force flag captured at construction.
 */
package app.viewmodel

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** [signOutCoroutine] as the block a launch runs. */
class SignOutCoroutine(
    private val context: Context?,
    private val viewModel: MainViewModel,
    private val force: Boolean,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the captured values reach signOutCoroutine; the scope the launch supplies is not
     * forwarded.
     */
    override suspend fun invoke(scope: CoroutineScope) = signOutCoroutine(context, viewModel, force)
}
