package app.sync

import app.library.LibrarySyncRepository

suspend fun LibrarySyncRepository.collectAlbumState(
    state: LibraryRepository,
) {
    // Album collector; index 2 keeps its dispatcher distinct from the others.
    albumState.collect(LibraryUpdateDispatcher(state, 2))
}
