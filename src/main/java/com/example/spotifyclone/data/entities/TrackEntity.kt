/*
 * Room entity for the tracks table that converts to and from the domain Track model. It also
 * stores download fields that the domain mapping drops on the way out and takes as arguments on
 * the way in.
 */
package com.example.spotifyclone.data.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.spotifyclone.model.Track

@Entity(tableName = "tracks")
data class TrackEntity(
    @PrimaryKey val id: String,
    val title: String,
    val artist: String,
    val album: String,
    val coverUrl: String = "",
    val durationSeconds: Int = 0,
    val streamUrl: String? = null,
    val isLiked: Boolean = false,
    val localFilePath: String? = null,
    val downloadedAt: Long? = null,
    val addedAt: Long = System.currentTimeMillis()
) {
    /**
     * localFilePath and downloadedAt are not passed to Track, so a round trip through the domain
     * model loses them.
     */
    fun toDomainTrack() = Track(
        id = id,
        title = title,
        artist = artist,
        album = album,
        coverUrl = coverUrl,
        durationSeconds = durationSeconds,
        isLiked = isLiked,
        streamUrl = streamUrl,
        addedAt = addedAt
    )

    companion object {
        // isLiked comes from the caller rather than track.isLiked and defaults to false. addedAt
        // keeps a positive track.addedAt; otherwise, for example when it is 0, it falls back to
        // the current time.
        fun fromDomainTrack(
            track: Track,
            isLiked: Boolean = false,
            localFilePath: String? = null,
            downloadedAt: Long? = null,
            addedAt: Long = if (track.addedAt > 0) track.addedAt else System.currentTimeMillis()
        ) = TrackEntity(
            id = track.id,
            title = track.title,
            artist = track.artist,
            album = track.album,
            coverUrl = track.coverUrl,
            durationSeconds = track.durationSeconds,
            streamUrl = track.streamUrl,
            isLiked = isLiked,
            localFilePath = localFilePath,
            downloadedAt = downloadedAt,
            addedAt = addedAt
        )
    }
}
