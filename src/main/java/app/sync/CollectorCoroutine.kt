package app.sync

import app.library.LibrarySyncRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

suspend fun LibrarySyncRepository.collectAlbumState(
    state: LibraryRepository,
) {
    // Album collector; index 2 keeps its dispatcher distinct from the others.
    albumState.map { list -> list.map { it.toDomainAlbum() } }.collect(LibraryUpdateDispatcher(state, 2))
}

/** The refresh job's child (LibraryRefreshCoroutine) that keeps the saved albums in step with the database. */
class CollectorCoroutine(
    private val repository: LibrarySyncRepository,
    private val state: LibraryRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.collectAlbumState(state)
}
