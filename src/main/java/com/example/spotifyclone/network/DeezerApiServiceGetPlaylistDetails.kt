/*
 * Loads one Deezer playlist with its tracks and builds a Playlist from it. The incoming id is cut
 * down to its digits, so the prefixed ids from the curated lists can be passed in directly. The
 * JSON reply supplies the header fields and a track array, and each track with a non-zero id
 * becomes a Track. A missing body, a non-2xx status, no track array, bad JSON or any exception
 * gives null.
 */
package com.example.spotifyclone.network

import android.util.Log
import okhttp3.Request
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import org.json.JSONObject

suspend fun getPlaylistDetails(playlistId: String): Playlist? {
    // "dz_chart_pl_123" and "dz_editorial_123" both become "123". An id with no digits returns
    // null before any request is made.
    val cleanId = playlistId.filter { it.isDigit() }
    if (cleanId.isBlank()) return null

    val url = "${NetworkClient.DEEZER_API_URL}/playlist/$cleanId"
    val requestBuilder = Request.Builder()
    requestBuilder.url(url)
    requestBuilder.header("User-Agent", "SonoraApp/2.0")
    val request = requestBuilder.build()

    return try {
        DeezerApiService.httpClient.newCall(request).execute().use { response ->
            val responseBody = response.body?.string() ?: return@use null
            if (!response.isSuccessful) return@use null

            val json = JSONObject(responseBody)
            val title = json.optString("title", "Playlist")
            val description = json.optString("description", "Curata da Sonora")
            // The playlist cover tries picture_xl, then picture_big, and may end up blank.
            val coverUrl =
                json.optString("picture_xl", "").ifBlank { json.optString("picture_big", "") }

            // Tracks are read from tracks.data, or from a top-level data array when that is
            // absent.
            val tracksData = json.optJSONObject("tracks")?.optJSONArray("data")
                ?: json.optJSONArray("data") ?: return@use null
            val tracks = mutableListOf<Track>()

            for (i in 0 until tracksData.length()) {
                val trackObj = tracksData.optJSONObject(i) ?: continue
                val id = trackObj.optLong("id", 0L)
                val trackTitle = trackObj.optString("title", "").ifBlank { "Brano sconosciuto" }
                val durationSec = trackObj.optInt("duration", 0)
                val previewUrl = trackObj.optString("preview", "")

                val artistObj = trackObj.optJSONObject("artist")
                val artistName = artistObj?.optString("name", "Artista sconosciuto") ?: "Artista sconosciuto"
                val artistPicUrl = artistObj?.optString("picture_big", "") ?: ""
                val artistId = artistObj?.optLong("id", 0L)?.takeIf { it > 0L }?.toString()

                val albumObj = trackObj.optJSONObject("album")
                val albumName = albumObj?.optString("title", "Album") ?: "Album"
                val albumId = albumObj?.optLong("id", 0L)?.takeIf { it > 0L }?.toString()
                // If an album object is present, the cover is cover_xl or cover_big, even when
                // both are blank. Only a missing album falls back to the playlist cover.
                val albumCoverUrl = albumObj?.let {
                    it.optString("cover_xl", "").ifBlank { it.optString("cover_big", "") }
                } ?: coverUrl

                // Tracks without an id are dropped.
                if (id != 0L) {
                    tracks.add(
                        Track(
                            id = "dz_$id",
                            title = trackTitle,
                            artist = artistName,
                            album = albumName,
                            coverUrl = albumCoverUrl.ifBlank { artistPicUrl },
                            durationSeconds = durationSec,
                            previewUrl = previewUrl.takeIf { it.isNotBlank() },
                            artistId = artistId,
                            albumId = albumId
                        )
                    )
                }
            }

            // The original playlistId is kept, not the digits-only one, and trackCount is the
            // number of tracks kept, not a count reported by Deezer.
            Playlist(
                id = playlistId,
                title = title,
                description = description,
                coverUrl = coverUrl,
                trackCount = tracks.size,
                tracks = tracks
            )
        }
    } catch (e: Exception) {
        Log.e("DeezerApiService", "Error fetching Deezer playlist $playlistId: ${e.localizedMessage}")
        null
    }
}
