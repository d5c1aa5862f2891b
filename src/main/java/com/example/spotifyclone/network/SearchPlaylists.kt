/*
 * Searches Deezer playlists by text and turns each result into a CuratedPlaylist. searchPlaylists
 * builds the search URL with the caller's limit, executes it on the IO dispatcher through
 * DeezerApiService.httpClient, and passes the response to parsePlaylists. Blank queries, failed
 * responses and thrown errors all yield an empty list instead of an exception.
 */
package com.example.spotifyclone.network

import android.util.Log
import com.example.spotifyclone.model.CuratedPlaylist
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

internal suspend fun searchPlaylists(query: String, limit: Int): List<CuratedPlaylist> = withContext(Dispatchers.IO) {
    if (query.isBlank()) return@withContext emptyList()

    val encodedQuery = runCatching { URLEncoder.encode(query, "UTF-8") }.getOrDefault(query)
    val url = "${NetworkClient.DEEZER_API_URL}/search/playlist?q=$encodedQuery&limit=$limit"

    val request = Request.Builder()
        .url(url)
        .header("User-Agent", "SonoraApp/2.0")
        .build()

    try {
        DeezerApiService.httpClient.newCall(request).execute().use { resp -> parsePlaylists(resp, query) }
    } catch (e: Exception) {
        Log.e("DeezerApiService", "Error searching playlists for $query: ${e.localizedMessage}")
        emptyList()
    }
}

private fun parsePlaylists(response: Response, query: String): List<CuratedPlaylist> {
    val bodyString = response.body?.string() ?: return emptyList()
    if (!response.isSuccessful) return emptyList()

    val json = JSONObject(bodyString)
    // A body without a data array gives an empty list.
    val data = json.optJSONArray("data") ?: return emptyList()

    val results = mutableListOf<CuratedPlaylist>()
    for (i in 0 until data.length()) {
        val obj = data.optJSONObject(i) ?: continue
        val id = obj.optLong("id", 0L)
        // Entries lacking a numeric id are skipped, since the id builds both generated identifiers
        // below.
        if (id == 0L) continue

        val title = obj.optString("title", "Playlist")
        val nbTracks = obj.optInt("nb_tracks", 0)
        // The creator falls back to Deezer Curated when the user object or its name is absent.
        val creatorName = obj.optJSONObject("user")?.optString("name", "Deezer Curated") ?: "Deezer Curated"

        // Cover art prefers the largest size present, stepping down to big and then medium; if all
        // are missing or blank, the URL stays empty.
        var imageUrl = obj.optString("picture_xl", "")
        if (imageUrl.isBlank()) imageUrl = obj.optString("picture_big", "")
        if (imageUrl.isBlank()) imageUrl = obj.optString("picture_medium", "")

        // For id 42 the identifiers become dz_playlist_42 and deezer_playlist_42; the subtitle
        // embeds the creator and track count, and the original query is passed along unchanged.
        results += CuratedPlaylist(
            "dz_playlist_$id",
            title,
            "Curata da $creatorName • $nbTracks brani",
            imageUrl,
            query,
            nbTracks,
            "deezer_playlist_$id"
        )
    }
    return results
}
