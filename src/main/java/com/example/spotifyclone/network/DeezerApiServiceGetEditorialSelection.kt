/*
 * Fetches the playlists of one Deezer editorial selection and maps them to CuratedPlaylist items
 * in the "Editoriali" category. It follows the same flow as the chart fetch: build the request,
 * run it on DeezerApiService.httpClient and read the "data" array. A missing body, a non-2xx
 * status, bad JSON or any exception returns an empty list.
 */
package com.example.spotifyclone.network

import android.util.Log
import okhttp3.Request
import com.example.spotifyclone.model.CuratedPlaylist
import org.json.JSONObject

suspend fun getEditorialSelection(editorialId: Long, limit: Int): List<CuratedPlaylist> {
    // Endpoint Deezer ufficiale per Selezioni Editoriali
    val url = "${NetworkClient.DEEZER_API_URL}/editorial/$editorialId/selection?limit=$limit"
    
    val requestBuilder = Request.Builder()
    requestBuilder.url(url)
    requestBuilder.header("User-Agent", "SonoraApp/2.0")
    val request = requestBuilder.build()

    return try {
        DeezerApiService.httpClient.newCall(request).execute().use { response ->
            val responseBody = response.body?.string() ?: return@use emptyList()
            if (!response.isSuccessful) return@use emptyList()

            val json = JSONObject(responseBody)
            val data = json.optJSONArray("data") ?: return@use emptyList()

            val playlists = mutableListOf<CuratedPlaylist>()
            for (i in 0 until data.length()) {
                val obj = data.optJSONObject(i) ?: continue
                val id = obj.optLong("id", 0L)
                // Items without a usable id are skipped.
                if (id == 0L) continue

                val title = obj.optString("title", "Selezione Editoriale")
                val nbTracks = obj.optInt("nb_tracks", 0)
                
                var cover = obj.optString("picture_xl", "")
                if (cover.isBlank()) cover = obj.optString("picture_big", "")
                if (cover.isBlank()) cover = obj.optString("picture_medium", "")

                // Ids get the "dz_editorial_" prefix, but hqQueryTerm uses the same
                // "deezer_playlist_" form as chart items, so id 456 gives "dz_editorial_456" and
                // "deezer_playlist_456".
                playlists.add(
                    CuratedPlaylist(
                        id = "dz_editorial_$id",
                        title = title,
                        description = "Selezione Editoriale Deezer • $nbTracks brani",
                        coverUrl = cover,
                        category = "Editoriali",
                        trackCount = nbTracks,
                        hqQueryTerm = "deezer_playlist_$id"
                    )
                )
            }
            playlists
        }
    } catch (e: Exception) {
        // Only the exception message is logged, and the caller just sees an empty list.
        Log.e("DeezerApiService", "Error fetching Deezer editorial selection: ${e.localizedMessage}")
        emptyList()
    }
}
