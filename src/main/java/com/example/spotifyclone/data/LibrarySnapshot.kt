/*
 * Bundles a user's profile and library lists into one immutable value. Every field defaults to an
 * empty profile or an empty list, so a snapshot can be built with only the parts that have loaded.
 */
package com.example.spotifyclone.data

import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile

data class LibrarySnapshot(
    val profile: UserProfile = UserProfile(),
    val likedTracks: List<Track> = emptyList(),
    val downloadedTracks: List<Track> = emptyList(),
    val playlists: List<Playlist> = emptyList(),
    val savedAlbums: List<Album> = emptyList(),
    val followedArtists: List<Artist> = emptyList(),
    val recentlyPlayedTracks: List<Track> = emptyList()
)
