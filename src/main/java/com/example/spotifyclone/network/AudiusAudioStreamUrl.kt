/*
 * Finds an Audius stream URL for an artist and title. It searches the host from NetworkClient for
 * up to ten tracks and returns the first result that has an id, is not an altered version and was
 * uploaded by a matching artist. A blank body, empty results, no match or any exception all give
 * null.
 */
package com.example.spotifyclone.network

import android.util.Log
import okhttp3.Request
import org.json.JSONObject

suspend fun audiusAudioStreamUrl(artist: String, title: String): String? {
    // Parenthesised text is stripped before encoding, so "Adele Hello (Live)" becomes "Adele
    // Hello". If encoding throws, the unencoded text is used.
    val query = "${artist.trim()} ${title.trim()}"
        .replace(Regex("\\(.*?\\)"), "")
        .trim()
        .let { runCatching { java.net.URLEncoder.encode(it, "UTF-8") }.getOrDefault(it) }
    return try {
        // Without a host there is nothing to query, so the function returns null before any
        // request.
        val host = NetworkClient.getAudiusHost() ?: return null
        val url = "$host/v1/tracks/search?query=$query&app_name=your_app_name&limit=10"
        val response = NetworkClient.getPublicOkHttpClient().newCall(
            Request.Builder().url(url).build()
        ).execute()
        // use closes the response on every exit, including the early returns inside the block.
        response.use { rawResponse ->
            val body = rawResponse.body?.string().orEmpty()
            if (body.isBlank()) return null

            val data = JSONObject(body).optJSONArray("data") ?: return null
            if (data.length() <= 0) return null

            val songLower = title.trim().lowercase()
            val artistLower = artist.trim().lowercase()
            val excluded = listOf("remix", "cover", "mashup", "bootleg", "flip")

            for (i in 0 until data.length()) {
                val item = data.optJSONObject(i) ?: continue
                val streamTitle = item.optString("title", "").lowercase()
                val streamUser = item.optJSONObject("user")?.optString("name", "").orEmpty().lowercase()
                val streamId = item.optString("id", "")

                // Skip altered versions unless the requested song itself is a remix, cover or mashup
                val isAlteredVersion = excluded.any { token -> streamTitle.contains(token) } &&
                    listOf("remix", "cover", "mashup").none { token -> songLower.contains(token) }
                if (streamId.isBlank() || isAlteredVersion) continue

                // The artist check is a substring test in either direction, so "adele" matches the
                // uploader "adele official".
                val artistMatch = streamUser.isNotBlank() &&
                    (streamUser.contains(artistLower) || artistLower.contains(streamUser))
                if (!artistMatch) continue

                return "$host/v1/tracks/$streamId/stream?app_name=your_app_name"
            }
            null
        }
    } catch (e: Exception) {
        Log.d("YTMusicApiService", "Audius stream fetch error: ${e.message}")
        null
    }
}
