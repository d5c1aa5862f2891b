package app.search

import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Track

/** Builds the album page shown at once for a single: the track alone, under its own title. */
object SingleAlbumResolver {
    fun fallbackForTrack(track: Track): Album = Album(
        id = "single_" + track.id,
        title = track.title,
        artist = track.artist,
        coverUrl = track.coverUrl,
        recordType = "single",
        tracks = listOf(track)
    )
}
