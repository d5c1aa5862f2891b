/*
 * Searches tracks by the artist's name through the receiver API.
 */
package app.viewmodel

import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.network.YTMusicApi

suspend fun YTMusicApi.searchArtistTracks(artist: Artist) = searchTracks(artist.name)
