// ServiceDisconnectCoroutine in the form observeEngineCoroutine hands to collectLatest: (viewModel, scope) as a suspend collector.
package app.viewmodel

import androidx.media3.common.Player
import kotlinx.coroutines.CoroutineScope

/** A [ServiceDisconnectCoroutine] with no completion yet, typed as the collector of the session's controller. */
@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun ServiceDisconnectCoroutine(viewModel: MainViewModel, scope: CoroutineScope): suspend (Player?) -> Unit =
    ServiceDisconnectCoroutine(viewModel, scope, null) as suspend (Player?) -> Unit
