package app.viewmodel

/**
 * Loads the library through the repository, ignoring any failure.
 */
suspend fun MainViewModel.loadLibraryFromDatabase() {
    // Any Throwable, cancellation included, is caught, and the result is dropped.
    runCatching {
        libraryRepository().loadLibrary()
    }
}
