package com.example.spotifyclone.importer

/** A page of `v1/playlists/{id}/tracks`: a null next marks the last page; total counts all items. */
internal data class SpotifyTracksPage(
    val items: List<SpotifyTrackItem> = emptyList(),
    val next: String? = null,
    val total: Int = 0,
)

/** One entry of a playlist: the track under "track" (older answers) or "item"; null for a removed one. */
internal data class SpotifyTrackItem(
    val track: SpotifyTrackDto? = null,
    val item: SpotifyTrackDto? = null,
)

/** A Spotify track; id is null for local files, preview_url when Spotify has no preview. */
internal data class SpotifyTrackDto(
    val id: String? = null,
    val name: String = "",
    val artists: List<SpotifyArtistDto> = emptyList(),
    val album: SpotifyAlbumDto? = null,
    val duration_ms: Int = 0,
    val preview_url: String? = null,
)
