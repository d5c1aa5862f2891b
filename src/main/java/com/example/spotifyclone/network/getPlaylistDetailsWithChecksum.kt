/*
 * Fetches one Deezer playlist by id, turns its JSON into a Playlist of Track objects, and returns
 * it together with the playlist's checksum string. The id is reduced to its digits to build the
 * URL, and the response body is parsed in one pass. Any failure along the way ends in null: an
 * empty id, an HTTP error, a missing track array or a thrown exception. No dispatcher switch
 * happens here, so the blocking execute call runs in the caller's coroutine context.
 */
package com.example.spotifyclone.network

import android.util.Log
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request
import org.json.JSONObject

suspend fun CoroutineScope.getPlaylistDetailsWithChecksum(playlistId: String): DeezerApiService.PlaylistDetailsResult? {
            // Keeps only digits, so a prefixed id such as "pl_123" becomes "123"; an id with no
            // digits yields a blank string, and the function returns null.
            val numericId = playlistId.filter { it.isDigit() }
            if (numericId.isBlank()) return null
            val url = "${NetworkClient.DEEZER_API_URL}/playlist/$numericId"
            val request = Request.Builder()
                .url(url)
                .header("User-Agent", "SonoraApp/2.0")
                .build()

            try {
                DeezerApiService.httpClient.newCall(request).execute().use { response ->
                    val bodyString = response.body?.string() ?: return null
                    if (!response.isSuccessful) return null

                    val json = JSONObject(bodyString)
                    val checksum = json.optString("checksum", "")
                    val title = json.optString("title", "Playlist")
                    val description = json.optString("description", "Curata da Sonora")
                    var coverUrl = json.optString("picture_xl", "")
                    if (coverUrl.isBlank()) coverUrl = json.optString("picture_big", "")

                    val tracksObj = json.optJSONObject("tracks")
                    // Tracks come from tracks.data when present, otherwise from a top-level data
                    // array; with neither, the whole result is null rather than an empty playlist.
                    val tracksArray = tracksObj?.optJSONArray("data") ?: json.optJSONArray("data") ?: return null
                    val tracks = mutableListOf<Track>()

                    for (i in 0 until tracksArray.length()) {
                        val trackJson = tracksArray.optJSONObject(i) ?: continue
                        val trackId = trackJson.optLong("id", 0L)
                        val trackTitle = trackJson.optString("title", "").ifBlank { "Brano sconosciuto" }
                        // The raw duration value is passed unchanged to durationSeconds.
                        val durationMs = trackJson.optInt("duration", 0)
                        val previewUrl = trackJson.optString("preview", "")

                        val artistObj = trackJson.optJSONObject("artist")
                        val artistName = artistObj?.optString("name", "Artista sconosciuto") ?: "Artista sconosciuto"
                        val artistPicture = artistObj?.optString("picture_big", "") ?: ""
                        val artistId = artistObj?.optLong("id", 0L)?.takeIf { it > 0L }?.toString()

                        val albumObj = trackJson.optJSONObject("album")
                        val albumTitle = albumObj?.optString("title", "Album") ?: "Album"
                        val albumId = albumObj?.optLong("id", 0L)?.takeIf { it > 0L }?.toString()
                        // Cover order is cover_xl, then cover_big; if the album object is absent,
                        // the playlist cover is used, and a cover that is still blank falls back
                        // to the artist picture when the Track is built.
                        val albumCover = albumObj?.let {
                            var cover = it.optString("cover_xl", "")
                            if (cover.isBlank()) cover = it.optString("cover_big", "")
                            cover
                        } ?: coverUrl

                        // Entries without an id are dropped, so trackCount counts only kept tracks
                        // and can be lower than the array length.
                        if (trackId != 0L) {
                            tracks.add(
                                Track(
                                    id = "dz_$trackId",
                                    title = trackTitle,
                                    artist = artistName,
                                    album = albumTitle,
                                    coverUrl = albumCover.ifBlank { artistPicture },
                                    durationSeconds = durationMs,
                                    previewUrl = previewUrl.ifBlank { null },
                                    albumId = albumId,
                                    artistId = artistId
                                )
                            )
                        }
                    }

                    // The caller's original playlistId is kept as the id, not the digit-only form
                    // used in the URL.
                    val playlist = Playlist(
                        id = playlistId,
                        title = title,
                        description = description,
                        coverUrl = coverUrl,
                        trackCount = tracks.size,
                        tracks = tracks
                    )
                    return DeezerApiService.PlaylistDetailsResult(playlist, checksum)
                }
            } catch (e: Exception) {
                Log.e("DeezerApiService", "Error fetching Deezer playlist with checksum $playlistId: ${e.localizedMessage}")
            }
            return null
        }
