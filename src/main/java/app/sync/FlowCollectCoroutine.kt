package app.sync

import app.library.LibrarySyncRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

suspend fun LibrarySyncRepository.collectArtistState(
    state: LibraryRepository,
) {
    // Artist collector with dispatcher index 3, suspending while artistState emits.
    artistState.map { list -> list.map { it.toDomainArtist() } }.collect(LibraryUpdateDispatcher(state, 3))
}

/** The refresh job's child (LibraryRefreshCoroutine) that keeps the followed artists in step with the database. */
class FlowCollectCoroutine(
    private val repository: LibrarySyncRepository,
    private val state: LibraryRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.collectArtistState(state)
}
