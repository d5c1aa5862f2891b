/*
 * Resolves an artist name to a Deezer artist id by calling the artist search endpoint on the IO
 * dispatcher and picking one result. searchArtistId cleans and URL-encodes the name, runs the
 * request through the shared DeezerApiService.httpClient, and hands the response to parseArtistId.
 * parseArtistId first looks for exact normalized-name matches and otherwise, for longer names
 * only, a close fuzzy match. A failure, an empty result or no acceptable match yields null.
 */
package com.example.spotifyclone.network

import android.util.Log
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

internal suspend fun searchArtistId(name: String): Long? = withContext(Dispatchers.IO) {
    val cleanName = DeezerApiService.cleanArtistName(name)
    // A name that cleans down to nothing is never sent to the network.
    if (cleanName.isBlank()) return@withContext null

    // If encoding throws, the cleaned name goes into the URL unencoded.
    val encodedQuery = runCatching { URLEncoder.encode(cleanName, "UTF-8") }.getOrDefault(cleanName)
    val url = "${NetworkClient.DEEZER_API_URL}/search/artist?q=$encodedQuery&limit=30"

    val request = Request.Builder()
        .url(url)
        .header("User-Agent", "SonoraApp/2.0")
        .build()

    try {
        // use closes the response once parsing finishes; network errors and JSON parse errors
        // raised inside are caught below and turned into null.
        val response = DeezerApiService.httpClient.newCall(request).execute().use { resp -> parseArtistId(resp, cleanName) }
        response
    } catch (e: Exception) {
        Log.e("DeezerApiService", "Error searching artist ID for $name: ${e.localizedMessage}")
        null
    }
}

private fun parseArtistId(response: Response, cleanName: String): Long? {
    if (!response.isSuccessful) return null

    val bodyString = response.body?.string() ?: return null
    val json = JSONObject(bodyString)
    val data = json.optJSONArray("data")
    if (data == null || data.length() == 0) return null

    // The cleaned query is normalized the same way as every result name, so both sides are
    // compared in the same form.
    val normalizedTarget = DeezerApiService.normalizeArtistName(cleanName)

    var bestMatchId: Long? = null
    var bestMatchFans = -1

    // First: exact match, prefer highest nb_fan
    for (i in 0 until data.length()) {
        val obj = data.optJSONObject(i) ?: continue
        val resultName = obj.optString("name", "")
        val id = obj.optLong("id", 0L)
        val fans = obj.optInt("nb_fan", 0)

        if (DeezerApiService.normalizeArtistName(resultName) == normalizedTarget && id > 0L) {
            // Among exact matches the one with the most fans wins; bestMatchFans starts at -1 so
            // the first match is always taken, and on a fan tie the earlier result stays.
            if (fans > bestMatchFans || bestMatchId == null) {
                bestMatchFans = fans
                bestMatchId = id
            }
        }
    }
    if (bestMatchId != null) return bestMatchId

    // Fallback: fuzzy match with Levenshtein distance
    if (normalizedTarget.length > 5) {
        var minDistance = Double.MAX_VALUE
        var bestMatchFallbackId: Long? = null
        var bestMatchFallbackFans = -1
        for (i in 0 until data.length()) {
            val obj = data.optJSONObject(i) ?: continue
            val id = obj.optLong("id", 0L)
            if (id <= 0L) continue

            val fans = obj.optInt("nb_fan", 0)
            val normalizedResult = DeezerApiService.normalizeArtistName(obj.optString("name", ""))
            val dist = DeezerApiService.levenshtein(normalizedTarget, normalizedResult)
            // A floor of 1 keeps the division from being by zero when both names normalize to
            // empty.
            val maxLen = maxOf(normalizedTarget.length, normalizedResult.length, 1)
            val relativeDistance = dist.toDouble() / maxLen

            // Only results within 12% of the longer name's length qualify: with two 10-character
            // names, distance 1 gives 0.1 and passes, while distance 2 gives 0.2 and fails. The
            // smallest ratio wins, and fan count breaks ties.
            if (relativeDistance <= 0.12) {
                if (relativeDistance < minDistance ||
                    (relativeDistance == minDistance && fans > bestMatchFallbackFans)
                ) {
                    minDistance = relativeDistance
                    bestMatchFallbackId = id
                    bestMatchFallbackFans = fans
                }
            }
        }
        // Null here means no result came close enough.
        return bestMatchFallbackId
    }

    // Names of five characters or fewer after normalizing get no fuzzy fallback.
    return null
}
