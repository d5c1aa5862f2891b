package com.example.spotifyclone.model

// ─── Data Management / Full Backup ─────────────────────────────────────────

data class FullUserDataBackup(
    val profile: UserProfile,
    val likedTracks: List<Track>,
    val playlists: List<Playlist>,
    val recentSearches: List<String>,
    val audioQuality: String,
    val crossfadeEnabled: Boolean,
    val volumeNormalization: Boolean,
    val wifiOnlyDownload: Boolean,
    val dataSaver: Boolean,
    val savedAlbums: List<Album>? = emptyList(),
    val followedArtists: List<Artist>? = emptyList(),
    val recentlyPlayedTracks: List<Track>? = emptyList(),
    val listeningStats: ListeningStatsSnapshot? = null
)
