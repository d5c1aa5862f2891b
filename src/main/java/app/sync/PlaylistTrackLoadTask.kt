/*
 * Constructs a DeletePlaylistRowJob for the given id on the IO dispatcher; without a store it does
 * nothing, and failures are discarded.
 */
package app.sync

import app.coroutines.IoDispatcher
import app.library.DeletePlaylistRowJob
import kotlinx.coroutines.withContext

internal suspend fun playlistTrackLoadTask(viewModel: LibraryRepository, trackId: String) {
    runCatching {
        val dao = viewModel.repositoryProvider.current.store?.dataSource ?: return@runCatching
        withContext(IoDispatcher.dispatcher) { DeletePlaylistRowJob(dao, trackId) }
    }
}
