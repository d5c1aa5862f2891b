package app.sync

import app.library.LibrarySyncRepository

suspend fun LibrarySyncRepository.collectPlaylistState(
    state: LibraryRepository,
) {
    // Same collector shape as liked state, with dispatcher index 1.
    playlistState.collect(LibraryUpdateDispatcher(state, 1))
}
