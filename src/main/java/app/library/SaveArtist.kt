/*
 * When isFollowed is true, the artist becomes an ArtistEntity passed with the DAO to
 * ActionDispatcher with code 9. Otherwise a key goes to DataAction with code 8, and p_2.p runs on
 * dao.db either way.
 */
package app.library

import app.viewmodel.DataAction
import app.dispatch2.ActionDispatcher
import com.example.spotifyclone.data.entities.ArtistEntity
import com.example.spotifyclone.model.Artist
import h4.p_2

internal suspend fun saveArtist(
    isFollowed: Boolean,
    repo: AppRepository,
    artist: Artist
) {
    if (isFollowed) {
        val dao = repo.artistDao
        val entity = ArtistEntity.fromDomainArtist(artist)
        p_2.p(ActionDispatcher(9, dao, entity), dao.db, false, true)
    } else {
        val dao = repo.artistDao
        // An id of "  " uses the name as the key.
        val id = artist.id
        // Fall back to the name when the id is blank
        val key = if (id.isBlank()) artist.name else id
        p_2.p(DataAction(key, 8), dao.db, false, true)
    }
}
