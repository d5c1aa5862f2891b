package app.sync

import app.library.LibrarySyncRepository
import com.example.spotifyclone.model.Playlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

suspend fun LibrarySyncRepository.collectPlaylistState(
    state: LibraryRepository,
) {
    // Same collector shape as liked state, with dispatcher index 1.
    playlistState.map { list -> list.map { it.toDomainPlaylist() } }.collect(LibraryUpdateDispatcher(state, 1))
}

/** The refresh job's child (LibraryRefreshCoroutine) that keeps the playlists in step with the database. */
class DeltaFlowCoroutine(
    private val repository: LibrarySyncRepository,
    private val state: LibraryRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.collectPlaylistState(state)
}

/** Publishes the playlists the database emitted through playlistsState (LibraryUpdateDispatcher kind 1). */
class LibraryListSaveJob(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val playlists: List<*>,
    private val target: LibraryRepository,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = target.playlistsState.j(playlists as List<Playlist>)
}
