/*
 * Saves one album through the library-sync repository on IoDispatcher, and does nothing when the
 * provider chain yields no sync repository.
 */
package app.sync

import com.example.spotifyclone.model.Album
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class AlbumUpdateJob(private val scope: CoroutineScope, private val repository: LibraryRepository, private val album: Album) {
    suspend fun run() {
        // runCatching discards any failure from the lookup or the save, so run() never throws it
        // to its caller.
        runCatching {
            val syncRepo = repository.repositoryProvider.value?.appRepository?.librarySync
            if (syncRepo != null) {
                withContext(IoDispatcher) {
                    SaveAlbum(insert = true, repository = syncRepo, album = album).run()
                }
            }
        }
    }
}
