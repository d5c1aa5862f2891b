package com.example.spotifyclone.network

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** A Piped instance: search, then the audio streams of a video. */
interface PipedApi {
    @GET("search")
    suspend fun search(
        @Query("q") query: String,
        @Query("filter") filter: String = "music_songs"
    ): PipedSearchResponse

    @GET("streams/{videoId}")
    suspend fun streams(@Path("videoId") videoId: String): PipedStreamsResponse
}
