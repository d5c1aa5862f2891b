/*
 * Searches Deezer albums by free text, passing limit to the API, and maps each hit to an Album.
 * The query is URL-encoded on the calling thread, and then the request runs and its body is parsed
 * on the IO dispatcher. Every failure path, from a blank query to an HTTP error or a thrown
 * exception, yields an empty list, so an error and an empty result look the same to the caller.
 */
package com.example.spotifyclone.network

import android.util.Log
import com.example.spotifyclone.model.Album
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import okhttp3.Request
import org.json.JSONObject

suspend fun CoroutineScope.searchAlbums(query: String, limit: Int = 12): List<Album> {
            if (query.isBlank()) return emptyList()
            val encodedQuery = try {
                URLEncoder.encode(query, "UTF-8")
            } catch (e: Throwable) {
                query
            }
            val request = Request.Builder()
                .url("${NetworkClient.DEEZER_API_URL}/search/album?q=$encodedQuery&limit=$limit")
                .header("User-Agent", "SonoraApp/2.0")
                .build()

            // The request and its body are read on the IO dispatcher, whatever thread calls.
            return withContext(Dispatchers.IO) { try {
                DeezerApiService.httpClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) return@withContext emptyList()
                    val body = response.body?.string() ?: return@withContext emptyList()
                    val json = JSONObject(body)
                    val dataArray = json.optJSONArray("data") ?: return@withContext emptyList()
                    val albumEntries = mutableListOf<Album>()

                    for (i in 0 until dataArray.length()) {
                        val albumJson = dataArray.optJSONObject(i) ?: continue
                        val id = albumJson.optLong("id", 0L)
                        // Hits without a positive id are skipped.
                        if (id <= 0L) continue
                        val title = albumJson.optString("title", "Album")
                        // Prefers cover_xl and falls back to cover_big, leaving an empty string if
                        // both are blank.
                        val cover = albumJson.optString("cover_xl", "").ifBlank { albumJson.optString("cover_big", "") }
                        // record_type is lowercased, so "EP" becomes "ep"; a missing field
                        // defaults to album.
                        val type = albumJson.optString("record_type", "album").lowercase()
                        val artistName = albumJson.optJSONObject("artist")?.optString("name", "") ?: ""

                        // Search hits set no parent album title, and the numeric id is stored as a
                        // string.
                        albumEntries.add(
                            Album(
                                id = id.toString(),
                                title = title,
                                artist = artistName,
                                coverUrl = cover,
                                parentAlbumTitle = "",
                                recordType = type
                            )
                        )
                    }
                    return@withContext albumEntries
                }
            } catch (e: Exception) {
                Log.e("DeezerApiService", "Error searching albums for $query: ${e.localizedMessage}")
            }
            emptyList() }
        }
