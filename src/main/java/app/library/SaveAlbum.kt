/*
 * When isSaved is true, the album becomes an AlbumEntity passed with the DAO to ActionDispatcher.
 * Otherwise only album.id goes to DataAction. Both paths call p_2.p with dao.db.
 */
package app.library

import app.viewmodel.DataAction
import app.dispatch2.ActionDispatcher
import com.example.spotifyclone.data.entities.AlbumEntity
import com.example.spotifyclone.model.Album
import h4.p_2

internal suspend fun saveAlbum(
    isSaved: Boolean,
    repo: AppRepository,
    album: Album
) {
    if (isSaved) {
        val dao = repo.albumDao
        val entity = AlbumEntity.fromDomainAlbum(album)
        p_2.p(ActionDispatcher(7, dao, entity), dao.db, false, true)
    } else {
        val dao = repo.albumDao
        p_2.p(DataAction(album.id, 7), dao.db, false, true)
    }
}
