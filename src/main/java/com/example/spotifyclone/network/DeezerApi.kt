package com.example.spotifyclone.network

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The Deezer endpoints called through Retrofit (NetworkClient.deezerApi). */
interface DeezerApi {
    @GET("search/artist")
    suspend fun searchArtist(
        @Query("q") query: String,
        @Query("limit") limit: Int = 25
    ): DeezerArtistSearchResponse

    @GET("track/isrc:{isrc}")
    suspend fun getTrackByIsrc(@Path("isrc") isrc: String): DeezerIsrcTrack
}

/** data may be null as well as empty. */
data class DeezerArtistSearchResponse(val data: List<DeezerArtistData>? = null)

/** A track looked up by ISRC; only its album covers are read. */
data class DeezerIsrcTrack(
    val id: Long = 0,
    val title: String? = null,
    val album: DeezerIsrcAlbum = DeezerIsrcAlbum()
)

data class DeezerIsrcAlbum(
    val id: Long = 0,
    val title: String? = null,
    val cover_medium: String? = null,
    val cover_big: String? = null,
    val cover_xl: String? = null
)
