/*
 * Converts every mix to a DraleNexEntity stamped with one shared now, then passes the list and db
 * to j_2.W together.
 */
package app.library

import H2.j_2
import com.example.spotifyclone.data.entities.DraleNexEntity
import com.example.spotifyclone.model.Playlist

internal suspend fun saveDailyMixes(mixes: List<Playlist>, repo: AppRepository, now: Long) {
    val entities = mixes.map { mix ->
        DraleNexEntity.fromDomainPlaylist(mix, repo.jsonConfig, now)
    }

    val db = repo.db
    j_2.W(db, SyncLibraryContinuation(repo, entities))
}
