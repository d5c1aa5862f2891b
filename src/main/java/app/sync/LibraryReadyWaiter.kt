// The signed-in account's library load as waitCoroutine waits on it: ready once its LibraryStore
// has loaded the library (LibraryStore.libraryLoaded).
package app.sync

import kotlinx.coroutines.delay

class LibraryReadyWaiter(private val store: () -> LibraryStore?) {
    suspend fun awaitReady() {
        while (store()?.libraryLoaded != true) delay(50)
    }
}
