package com.example.spotifyclone.network

import retrofit2.http.GET
import retrofit2.http.Query

/** The iTunes Search API endpoints called through Retrofit (NetworkClient.iTunesApi). */
interface ITunesApi {
    @GET("search")
    suspend fun searchAlbums(
        @Query("term") term: String,
        @Query("limit") limit: Int = 25,
        @Query("attribute") attribute: String? = null,
        @Query("entity") entity: String = "album",
        @Query("media") media: String = "music"
    ): ITunesTrackSearchResponse

    @GET("lookup")
    suspend fun lookupAlbum(
        @Query("id") id: String,
        @Query("entity") entity: String = "song",
        @Query("country") country: String? = null
    ): ITunesLookupResponse
}

/** One iTunes result: a collection (album) or a track, told apart by wrapperType. */
data class ITunesTrackResult(
    val wrapperType: String? = null,
    val collectionType: String? = null,
    val collectionId: Long? = null,
    val collectionName: String? = null,
    val trackId: Long? = null,
    val trackNumber: Int? = null,
    val trackName: String? = null,
    val artistName: String? = null,
    val artworkUrl100: String? = null,
    val releaseDate: String? = null,
    val trackTimeMillis: Long? = null,
    val previewUrl: String? = null
)

/** results may be null as well as empty. */
data class ITunesLookupResponse(val results: List<ITunesTrackResult>? = null)
