package app.library

/**
 * Empties a signed-out account's library on the device (every table of its database);
 * ClearLibrarySessionAction runs it on the IO dispatcher.
 */
class LibrarySyncAction(private val repository: LibrarySyncRepository) {
    suspend operator fun invoke() {
        repository.clearLibrary()
    }
}
