/*
 * Lists an artist's albums from the Deezer artist albums endpoint, capped by limit and wrapped in
 * a Result. HTTP errors and API error objects become failures. A non-positive id, a null body or a
 * missing data array give an empty success. Each entry is filtered before it is mapped to an
 * Album: entries with no id, compilations and albums credited to another artist are dropped.
 */
package com.example.spotifyclone.network

import android.util.Log
import com.example.spotifyclone.model.Album
import okhttp3.Request
import org.json.JSONObject

suspend fun getArtistAlbums(
    artistId: Long,
    limit: Int
): Result<List<Album>> {
    // A non-positive id is treated as nothing to fetch, not as an error.
    if (artistId <= 0L) return Result.success(emptyList())
    val url = "${NetworkClient.DEEZER_API_URL}/artist/$artistId/albums?limit=$limit"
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
                // Uses error.message when present, otherwise a generic text.
                val msg = json.optJSONObject("error")?.optString("message") ?: "Deezer error"
                return Result.failure(Exception(msg))
            }
            val data = json.optJSONArray("data") ?: return Result.success(emptyList())
            val out = ArrayList<Album>()
            for (i in 0 until data.length()) {
                val item = data.optJSONObject(i) ?: continue
                val albumId = item.optLong("id", 0L)
                if (albumId <= 0L) continue
                val recordType = item.optString("record_type", "album").lowercase()
                // Compilations are skipped under either spelling of the record type.
                if (recordType == "compile" || recordType == "compilation") continue
                val owner = item.optJSONObject("artist")?.optLong("id", 0L) ?: 0L
                // An album credited to a different artist id is dropped. One with no artist id
                // (owner 0) is kept.
                if (owner > 0L && owner != artistId) continue
                out.add(
                    Album(
                        id = albumId.toString(),
                        title = item.optString("title", "Album"),
                        artist = item.optJSONObject("artist")?.optString("name", "") ?: "",
                        coverUrl = item.optString("cover_xl", "").ifBlank {
                            item.optString("cover_big", "")
                        },
                        releaseYear = item.optString("release_date", "").take(4),
                        recordType = recordType
                    )
                )
            }
            Result.success(out)
        }
    } catch (e: Exception) {
        Log.e("DeezerApiService", "Error fetching albums for artist $artistId: ${e.localizedMessage}")
        // Network and JSON exceptions become a failure that carries the original exception.
        Result.failure(e)
    }
}
