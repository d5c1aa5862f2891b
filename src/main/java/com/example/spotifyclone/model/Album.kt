package com.example.spotifyclone.model

// Album completo (con tracklist).
data class Album(
    val id: String = "",
    val title: String = "",
    val artist: String = "",
    val coverUrl: String = "",
    val releaseYear: String = "",
    val recordType: String = "album",
    val tracks: List<Track> = emptyList(),
    val genre: String = "",
    val label: String = "",
    val parentAlbumTitle: String = ""
) {
    /** An album of a catalogue search by its name and release date (the year), as LoadArtistCoroutine builds it. */
    constructor(id: String, name: String, artist: String, coverUrl: String, releaseDate: String) :
        this(id = id, title = name, artist = artist, coverUrl = coverUrl, releaseYear = releaseDate)

    /** An album whose kind ("album", "single", "ep", "compilation") is given as [type], as AlbumDetailsFetcher builds it. */
    constructor(id: String, title: String, artist: String, coverUrl: String, releaseYear: String, type: String, tracks: List<Track>) :
        this(id = id, title = title, artist = artist, coverUrl = coverUrl, releaseYear = releaseYear, recordType = type, tracks = tracks)
}
