package app.sync

import app.library.LibrarySyncRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation

suspend fun LibrarySyncRepository.collectLikedState(
    state: LibraryRepository,
) {
    // Suspends while likedState emits; index 0 sets this dispatcher apart from the others.
    likedState.map { list -> list.map { it.toDomainTrack() } }.collect(LibraryUpdateDispatcher(state, 0))
}

/** The refresh job's child (LibraryRefreshCoroutine) that keeps the liked tracks in step with the database. */
class ChannelDrainCoroutine(
    private val repository: LibrarySyncRepository,
    private val state: LibraryRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.collectLikedState(state)
}
