package app.sync

import app.library.LibrarySyncRepository

suspend fun LibrarySyncRepository.collectArtistState(
    state: LibraryRepository,
) {
    // Artist collector with dispatcher index 3, suspending while artistState emits.
    artistState.collect(LibraryUpdateDispatcher(state, 3))
}
