package com.example.spotifyclone.importer

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Spotify Web API calls of the import: the signed-in user's playlists and one playlist's
 * tracks, both paged by offset.
 */
internal interface SpotifyWebApi {
    @GET("v1/me/playlists")
    suspend fun getMyPlaylists(
        @Header("Authorization") authorization: String,
        @Query("limit") limit: Int = 50,
        @Query("offset") offset: Int = 0,
    ): SpotifyItemsPage

    @GET("v1/playlists/{playlistId}/tracks")
    suspend fun getPlaylistTracks(
        @Header("Authorization") authorization: String,
        @Path("playlistId") playlistId: String,
        @Query("limit") limit: Int = 100,
        @Query("offset") offset: Int = 0,
    ): SpotifyTracksPage
}
