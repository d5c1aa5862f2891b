package com.example.spotifyclone.network

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * API "search" de Invidious: devuelve los resultados con su videoId.
 */
interface InvidiousApi {
    /**
     * Relative path, resolved against the Retrofit base URL's trailing slash.
     */
    @GET("api/v1/search")
    suspend fun search(
        @Query("q") query: String,
        @Query("type") type: String = "video"
    ): List<InvidiousSearchResult>
}
