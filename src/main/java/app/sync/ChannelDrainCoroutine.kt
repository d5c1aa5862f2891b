package app.sync

import app.library.LibrarySyncRepository

suspend fun LibrarySyncRepository.collectLikedState(
    state: LibraryRepository,
) {
    // Suspends while likedState emits; index 0 sets this dispatcher apart from the others.
    likedState.collect(LibraryUpdateDispatcher(state, 0))
}
