// The album save step as AlbumUpdateJob runs it: app.library.saveAlbum (insert or remove).
package app.sync

import app.library.AppRepository
import app.library.saveAlbum
import com.example.spotifyclone.model.Album

internal class SaveAlbum(private val insert: Boolean, private val repository: AppRepository, private val album: Album) {
    suspend fun run() = saveAlbum(insert, repository, album)
}
