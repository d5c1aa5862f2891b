/*
 * Fetches one album from the Deezer album endpoint and maps it to an Album with its Track list,
 * returning null for every failure rather than an error value. The request uses only the digits of
 * the given id and runs on the shared DeezerApiService client. The JSON body is read field by
 * field with fallbacks, so missing fields give defaults instead of exceptions.
 */
package com.example.spotifyclone.network

import android.util.Log
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Track
import okhttp3.Request
import org.json.JSONObject

suspend fun getAlbumDetails(albumId: String): Album? {
    // Keeping only digits lets prefixed ids work: "dz_302127" becomes "302127". An id with no
    // digits returns null before any request is made.
    val id = albumId.filter { it.isDigit() }
    if (id.isBlank()) return null
    val url = "${NetworkClient.DEEZER_API_URL}/album/$id"
    val request = Request.Builder()
        .url(url)
        .header("User-Agent", "SonoraApp/2.0")
        .build()
    return try {
        DeezerApiService.httpClient.newCall(request).execute().use { response ->
            val body = response.body?.string() ?: return null
            if (!response.isSuccessful) return null
            val obj = JSONObject(body)
            // Deezer can answer HTTP 200 with an error object in the body, so that case also
            // yields null.
            if (obj.has("error")) return null
            val title = obj.optString("title", "Album")
            val artistName = obj.optJSONObject("artist")
                ?.optString("name", "Artista sconosciuto") ?: "Artista sconosciuto"
            val coverUrl = obj.optString("cover_xl", "").ifBlank {
                obj.optString("cover_big", "")
            }
            // Keeps only the year, so "2001-03-07" gives "2001", and a missing date stays empty.
            val releaseYear = obj.optString("release_date", "").take(4)
            val albumType = obj.optString("record_type", "album").lowercase()
            // Tracks are read from tracks.data first, then from a top-level data array.
            val tracksArray = obj.optJSONObject("tracks")?.optJSONArray("data")
                ?: obj.optJSONArray("data")
            val domainTracks = mutableListOf<Track>()
            if (tracksArray != null) {
                for (i in 0 until tracksArray.length()) {
                    val t = tracksArray.optJSONObject(i) ?: continue
                    val trackId = t.optLong("id", 0L)
                    val trackTitle = t.optString("title", "").ifBlank { "Brano sconosciuto" }
                    val duration = t.optInt("duration", 0)
                    val previewUrl = t.optString("preview", "").ifBlank { null }
                    val trackArtistObj = t.optJSONObject("artist")
                    // Each track's artist falls back to the album artist. An artist id that is
                    // zero or missing becomes null.
                    val trackArtistName = trackArtistObj?.optString("name", artistName) ?: artistName
                    val trackArtistId = trackArtistObj?.optLong("id", 0L)?.takeIf { it > 0L }?.toString()
                    // Entries without an id are dropped. The ones kept get ids of the form
                    // "dz_123".
                    if (trackId == 0L) continue
                    domainTracks += Track(
                        id = "dz_$trackId",
                        title = trackTitle,
                        artist = trackArtistName,
                        album = title,
                        coverUrl = coverUrl,
                        durationSeconds = duration,
                        isLocal = false,
                        previewUrl = previewUrl,
                        albumId = id,
                        artistId = trackArtistId
                    )
                }
            }
            // The Album keeps the caller's albumId exactly as given, while each track's albumId is
            // the digits-only form.
            Album(
                id = albumId,
                title = title,
                artist = artistName,
                coverUrl = coverUrl,
                releaseYear = releaseYear,
                recordType = albumType,
                tracks = domainTracks
            )
        }
    } catch (e: Exception) {
        // Network and JSON parse exceptions end here and return null.
        Log.e("DeezerApiService", "Deezer album details error: ${e.message}")
        null
    }
}
