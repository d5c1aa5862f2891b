/*
 * Fetches a single artist from the Deezer artist endpoint and returns it as a Result, leaving the
 * field mapping to DeezerArtistSummary.fromJson. Unlike the list fetchers, an invalid id or an
 * empty body is reported as a failure here.
 */
package com.example.spotifyclone.network

import android.util.Log
import okhttp3.Request
import org.json.JSONObject

suspend fun getArtistDetails(artistId: Long): Result<DeezerArtistSummary> {
    if (artistId <= 0L) return Result.failure(Exception("Invalid artistId"))
    val url = "${NetworkClient.DEEZER_API_URL}/artist/$artistId"
    val request = Request.Builder()
        .url(url)
        .header("User-Agent", "SonoraApp/2.0")
        .build()
    return try {
        DeezerApiService.httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                return Result.failure(Exception("Deezer API error HTTP ${response.code}"))
            }
            // With no body there is no artist to build, so this is a failure rather than an empty
            // value.
            val body = response.body?.string() ?: return Result.failure(Exception("Empty body"))
            val obj = JSONObject(body)
            if (obj.has("error")) {
                val msg = obj.optJSONObject("error")?.optString("message") ?: "Deezer error"
                return Result.failure(Exception(msg))
            }
            // An exception thrown during mapping is caught below and returned as a failure.
            Result.success(DeezerArtistSummary.fromJson(obj))
        }
    } catch (e: Exception) {
        Log.e("DeezerApiService", "Error fetching artist details for $artistId: ${e.localizedMessage}")
        Result.failure(e)
    }
}
