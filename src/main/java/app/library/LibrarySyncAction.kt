package app.library

/**
 * Empties a signed-out account's library on the device ([clearLibraryCoroutine]);
 * ClearLibrarySessionAction runs it on the IO dispatcher.
 */
class LibrarySyncAction(private val repository: LibrarySyncRepository) {
    suspend operator fun invoke() = clearLibraryCoroutine(repository)
}
