/*
 * Fetches an artist's top tracks from the Deezer top endpoint, capped by limit, and converts each
 * entry through DeezerTrackDto into a domain Track. It follows the same Result rules as
 * getArtistAlbums: HTTP and API errors are failures, while a non-positive id, an empty body or a
 * missing data array give an empty list.
 */
package com.example.spotifyclone.network

import android.util.Log
import com.example.spotifyclone.model.Track
import okhttp3.Request
import org.json.JSONObject

suspend fun getArtistTopTracks(
    artistId: Long,
    limit: Int
): Result<List<Track>> {
    if (artistId <= 0L) return Result.success(emptyList())
    val url = "${NetworkClient.DEEZER_API_URL}/artist/$artistId/top?limit=$limit"
    val request = Request.Builder()
        .url(url)
        .header("User-Agent", "SonoraApp/2.0")
        .build()
    return try {
        DeezerApiService.httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                return Result.failure(Exception("Deezer API error HTTP ${response.code}"))
            }
            val body = response.body?.string() ?: return Result.success(emptyList())
            val json = JSONObject(body)
            if (json.has("error")) {
                val msg = json.optJSONObject("error")?.optString("message") ?: "Deezer error"
                return Result.failure(Exception(msg))
            }
            val data = json.optJSONArray("data") ?: return Result.success(emptyList())
            val out = ArrayList<Track>()
            for (i in 0 until data.length()) {
                // Array slots that are not JSON objects are skipped.
                val item = data.optJSONObject(i) ?: continue
                val trackDto = DeezerTrackDto.fromJson(item)
                // Entries whose parsed id is zero are skipped and never converted.
                if (trackDto.id == 0L) continue
                out.add(trackDto.toDomainTrack())
            }
            Result.success(out)
        }
    } catch (e: Exception) {
        Log.e("DeezerApiService", "Error fetching top tracks for artist $artistId: ${e.localizedMessage}")
        // Exceptions, including JSON parse errors, are logged with the artist id and returned as a
        // failure.
        Result.failure(e)
    }
}
