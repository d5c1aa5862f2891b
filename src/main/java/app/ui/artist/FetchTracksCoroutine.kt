/*
 * Raises the loading flag and clears the results, fetches from the repository on the IO
 * dispatcher, then publishes the result and lowers the flag.
 */
package app.ui.artist

import app.viewmodel.MainViewModel
import app.dlna.DlnaDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val fetchTracks: suspend ((Boolean) -> Unit, (List<DlnaDevice>) -> Unit, MainViewModel) -> Unit = { onStart, onResult, viewModel ->
    onStart(true)
    onResult(emptyList())
    val result = withContext(Dispatchers.IO) {
        viewModel.repository.fetchTracks()
    }
    onResult(result)
    onStart(false)
}
