/*
 * Clears the library repository's cached data for one playlist when it runs as a suspending block,
 * doing the clearing on IoDispatcher.
 */
package app.viewmodel

import dispatch.IoDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PlaylistRefreshCoroutine(
    private val viewModel: MainViewModel,
    private val argument: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Failures are ignored.
        runCatching {
            val repository = viewModel.libraryRepository()
            withContext(IoDispatcher) { repository.clearPlaylistCache(argument) }
        }
    }
}
