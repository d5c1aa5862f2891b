/*
 * Runs as a suspend block: it reads filterState once, picks one of the two list states and passes
 * that list, with the constant 2, to viewModel.loadTracks.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState
import app.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope

class ListSelectionEffect(
    val viewModel: MainViewModel,
    val filterState: MutableState<String>,
    val lookedUpItems: MutableState<List<Any?>>,
    val remoteItems: MutableState<List<Any?>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // "IT" selects the first list, any other value the second one.
        val listToPlay = if (filterState.value == "IT") lookedUpItems.value else remoteItems.value
        // There is no fallback: with "IT" and an empty lookedUpItems, nothing loads even when
        // remoteItems has entries.
        if (listToPlay.isNotEmpty()) {
            viewModel.loadTracks(listToPlay, 2)
        }
    }
}
