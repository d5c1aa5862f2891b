/*
 * Loads artists related to a Deezer artist, passing limit to the API, and wraps the outcome in a
 * Result while running the request on the IO dispatcher. A non-positive id, a null body or a
 * missing data array give an empty success. HTTP errors, API error objects and thrown exceptions
 * give a failure.
 */
package com.example.spotifyclone.network

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject

suspend fun CoroutineScope.getRelatedArtists(artistId: Long, limit: Int = 20): Result<List<DeezerArtistSummary>> =
            withContext(Dispatchers.IO) {
                if (artistId <= 0L) return@withContext Result.success(emptyList())
                val url = "${NetworkClient.DEEZER_API_URL}/artist/$artistId/related?limit=$limit"
                val request = Request.Builder()
                    .url(url)
                    .header("User-Agent", "SonoraApp/2.0")
                    .build()

                return@withContext try {
                    DeezerApiService.httpClient.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) {
                            // The failure carries the HTTP status code, for example "Deezer API
                            // error HTTP 404".
                            return@withContext Result.failure(Exception("Deezer API error HTTP ${response.code}"))
                        }
                        val body = response.body?.string() ?: return@withContext Result.success(emptyList())
                        val root = JSONObject(body)

                        if (root.has("error")) {
                            val err = root.optJSONObject("error")
                            // optString returns an empty string when message is missing, so the
                            // default text applies only when error is not a JSON object.
                            val msg = err?.optString("message") ?: "Deezer error"
                            return@withContext Result.failure(Exception(msg))
                        }

                        val arr = root.optJSONArray("data") ?: return@withContext Result.success(emptyList())
                        val out = ArrayList<DeezerArtistSummary>()
                        for (i in 0 until arr.length()) {
                            val item = arr.optJSONObject(i) ?: continue
                            val summary = DeezerArtistSummary.fromJson(item)
                            // Entries whose parsed id is 0 are skipped.
                            if (summary.id != 0L) out.add(summary)
                        }
                        Result.success(out)
                    }
                } catch (error: Exception) {
                    Log.e("DeezerApiService", "Error fetching related artists for artist $artistId: ${error.localizedMessage}")
                    // The caught exception itself is returned after logging, so callers see the
                    // original error.
                    Result.failure(error)
                }
            }
