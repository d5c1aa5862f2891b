/*
 * Finishes a load: passes the snapshot to fallback unless saving is set, marks the library loaded,
 * then saves when saving is set.
 */
package app.sync

import app.diagnostics.AppLogger
import app.viewmodel.ActionDispatcher
import com.example.spotifyclone.data.LibrarySnapshot

suspend fun LibraryStore.persistLibrary(fallback: ActionDispatcher, loaded: LibrarySnapshot, migrated: Boolean) {
        if (saving.not()) fallback(loaded)
        libraryLoaded = true
        if (saving) saveSnapshot()
        AppLogger.d("database", if (migrated) "Libreria esistente migrata nel database" else "Libreria caricata dal database")
}
