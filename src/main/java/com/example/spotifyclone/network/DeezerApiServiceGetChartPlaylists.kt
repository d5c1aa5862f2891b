/*
 * Fetches Deezer's chart playlists and turns each valid entry into a CuratedPlaylist in the
 * "Classifiche" category. The request runs on DeezerApiService.httpClient and the JSON "data"
 * array is read one entry at a time. A missing body, a non-2xx status, bad JSON or any exception
 * gives an empty list instead of an error.
 */
package com.example.spotifyclone.network

import android.util.Log
import okhttp3.Request
import com.example.spotifyclone.model.CuratedPlaylist
import org.json.JSONObject

suspend fun getChartPlaylists(limit: Int): List<CuratedPlaylist> {
    // Endpoint Deezer ufficiale per Top Playlist su Deezer
    val url = "${NetworkClient.DEEZER_API_URL}/chart/0/playlists?limit=$limit"
    
    val requestBuilder = Request.Builder()
    requestBuilder.url(url)
    requestBuilder.header("User-Agent", "SonoraApp/2.0")
    val request = requestBuilder.build()

    return try {
        // use closes the response on every path, including the early empty-list returns.
        DeezerApiService.httpClient.newCall(request).execute().use { response ->
            val responseBody = response.body?.string() ?: return@use emptyList()
            if (!response.isSuccessful) return@use emptyList()

            val json = JSONObject(responseBody)
            val data = json.optJSONArray("data") ?: return@use emptyList()

            val playlists = mutableListOf<CuratedPlaylist>()
            for (i in 0 until data.length()) {
                val obj = data.optJSONObject(i) ?: continue
                val id = obj.optLong("id", 0L)
                // Entries with no numeric id, or with id 0, are dropped because the id forms both
                // identifiers below.
                if (id == 0L) continue

                val title = obj.optString("title", "Playlist")
                val nbTracks = obj.optInt("nb_tracks", 0)
                val user = obj.optJSONObject("user")?.optString("name", "Deezer") ?: "Deezer"
                
                // The cover tries picture_xl, then picture_big, then picture_medium, and stays
                // empty if all three are blank.
                var cover = obj.optString("picture_xl", "")
                if (cover.isBlank()) cover = obj.optString("picture_big", "")
                if (cover.isBlank()) cover = obj.optString("picture_medium", "")

                // For id 123 this gives id "dz_chart_pl_123" and hqQueryTerm
                // "deezer_playlist_123".
                playlists.add(
                    CuratedPlaylist(
                        id = "dz_chart_pl_$id",
                        title = title,
                        description = "Curata da $user • $nbTracks brani",
                        coverUrl = cover,
                        category = "Classifiche",
                        trackCount = nbTracks,
                        hqQueryTerm = "deezer_playlist_$id"
                    )
                )
            }
            playlists
        }
    } catch (e: Exception) {
        Log.e("DeezerApiService", "Error fetching Deezer chart playlists: ${e.localizedMessage}")
        emptyList()
    }
}
