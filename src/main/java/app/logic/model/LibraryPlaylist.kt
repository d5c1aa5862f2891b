package app.logic.model

/** A playlist of the user's library (what the party's playlist picker offers). */
typealias LibraryPlaylist = com.example.spotifyclone.model.Playlist
