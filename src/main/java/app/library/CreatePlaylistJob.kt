package app.library

import androidx.room.withTransaction
import com.example.spotifyclone.data.entities.PlaylistEntity
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import java.util.UUID

suspend fun CreatePlaylistJob(
    id: String?,
    name: String,
    description: String,
    coverUrl: String?,
    owner: String?,
    tracks: List<Track>,
    isPublic: Boolean,
    repository: AppRepository
): Playlist {
    // A null id gets a random UUID; a given id is used as is.
    val resolvedId = id ?: UUID.randomUUID().toString()
    // One timestamp is used for both created and updated, so they match on creation.
    val now = System.currentTimeMillis()
    val entity = PlaylistEntity(
        id = resolvedId,
        title = name,
        description = description,
        coverUrl = coverUrl.orEmpty(),
        customCoverUrl = owner,
        trackCount = tracks.size,
        isPublic = isPublic,
        createdAt = now,
        updatedAt = now
    )
    // The playlist row and its tracks commit together or not at all.
    repository.database.withTransaction {
        PlaylistTrackSaveJob(repository, entity, tracks, resolvedId)
    }
    // Built from the inputs, not read back from the database.
    return Playlist(
        id = resolvedId,
        title = name,
        description = description,
        coverUrl = coverUrl.orEmpty(),
        tracks = tracks,
        customCoverUrl = owner,
        isPublic = isPublic
    )
}
