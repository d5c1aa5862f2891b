package com.example.spotifyclone.data.entities

import com.example.spotifyclone.model.Playlist

/**
 * A playlist row with its cross refs and the track rows they point at.
 */
data class PlaylistWithTracks(
    val playlist: PlaylistEntity,
    val crossRefs: List<PlaylistTrackCrossRef>,
    val tracks: List<TrackEntity>
) {
    // Tracks follow the cross refs' positions; a track without a cross ref goes last.
    fun toDomainPlaylist(): Playlist {
        val positions = crossRefs.associate { it.trackId to it.position }
        val ordered = tracks.sortedBy { positions[it.id] ?: Int.MAX_VALUE }.map { it.toDomainTrack() }
        return Playlist(
            id = playlist.id,
            title = playlist.title,
            description = playlist.description,
            coverUrl = playlist.coverUrl,
            customCoverUrl = playlist.customCoverUrl,
            trackCount = ordered.size,
            isPublic = playlist.isPublic,
            tracks = ordered,
            createdAt = playlist.createdAt,
            updatedAt = playlist.updatedAt
        )
    }

    companion object {
        // The single-playlist query builds it with the tracks before the cross refs.
        operator fun invoke(
            playlist: PlaylistEntity,
            tracks: List<TrackEntity>,
            crossRefs: List<PlaylistTrackCrossRef>,
        ): PlaylistWithTracks = PlaylistWithTracks(playlist, crossRefs, tracks)
    }
}
