/*
 * Wraps the Deezer API in one singleton that turns its JSON into the app's Track, Album, Playlist,
 * CuratedPlaylist and Artist models. Every suspend method switches to Dispatchers.IO, and most of
 * them build a GET request on BASE_URL, run it synchronously on the shared httpClient and parse
 * the body inline. The track-list endpoints all go through fetchTracksFromUrl. Failures surface in
 * three styles: a logged null, a logged empty list, or Result.failure for the artist calls.
 * cleanArtistName, normalizeArtistName and levenshtein are pure string helpers, and searchArtistId
 * combines the last two to pick the closest artist match.
 */
package com.example.spotifyclone.network

import android.util.Log
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.CuratedPlaylist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import kotlin.math.min

object DeezerApiService {

    private const val TAG = "DeezerApiService"
    /**
     * A getter rather than a stored value, so NetworkClient.DEEZER_API_URL is read again every
     * time a URL is built.
     */
    private val BASE_URL get() = NetworkClient.DEEZER_API_URL

    /**
     * One client shared by every request here. It starts from
     * SonoraHttpClient.externalClientBuilder() and overrides the connect and read timeouts to 8
     * seconds each, so a stalled call fails into the catch blocks or runCatching instead of
     * hanging the IO thread.
     */
    internal val httpClient = SonoraHttpClient.externalClientBuilder()
        .connectTimeout(8, TimeUnit.SECONDS)
        .readTimeout(8, TimeUnit.SECONDS)
        .build()

    /**
     * URLEncoder uses form encoding, so spaces become '+' and reserved characters are
     * percent-escaped. For example, "rock ballads" is sent as q=rock+ballads. Filtering,
     * deduplication and error handling all come from fetchTracksFromUrl.
     */
    suspend fun searchTracks(query: String, limit: Int = 30): List<Track> = withContext(Dispatchers.IO) {
        val encodedQuery = java.net.URLEncoder.encode(query, "UTF-8")
        fetchTracksFromUrl("$BASE_URL/search?q=$encodedQuery&limit=$limit")
    }


    // Recupera i brani top globali in Deezer (Chart)
    suspend fun getTopChartTracks(offset: Int = 0, limit: Int = 50): List<Track> = withContext(Dispatchers.IO) {
        // The offset goes into Deezer's index parameter, so paging is offset plus limit. For
        // example, offset=50 with limit=50 asks for the second block of fifty chart entries.
        fetchTracksFromUrl("$BASE_URL/chart/0/tracks?index=$offset&limit=$limit")
    }

    // Recupera brani di un album preciso in Deezer
    suspend fun getAlbumDetails(albumId: String): Album? = withContext(Dispatchers.IO) {
        // Any exception thrown while building the request, doing network I/O or parsing JSON lands
        // in the catch at the end and becomes null, so callers only ever see an Album or null.
        try {
            val req = Request.Builder().url("$BASE_URL/album/$albumId").header("User-Agent", "SonoraApp/2.0").build()
            // use closes the response on every path, including the early return@withContext null
            // that leaves both the lambda and the coroutine block.
            httpClient.newCall(req).execute().use { resp ->
                val body = resp.body?.string().orEmpty()
                // The body is already read into a string at this point, but on a non-2xx status it
                // is discarded and the method returns null.
                if (!resp.isSuccessful) {
                    Log.e(TAG, "Album request failed with HTTP ${resp.code}")
                    return@withContext null
                }
                val obj = JSONObject(body)
                // If the JSON has no id, the id the caller passed in is kept, so the returned
                // album and its tracks still carry a usable albumId.
                val id = obj.optString("id", albumId)

                // Deezer cover proxy URL dimensions. Scegliamo la maggiore disponibile
                val coverUrl = obj.optString("cover_xl", obj.optString("cover_big", ""))

                // I metadati dell'artista possono mancare nella risposta di Deezer.
                val artistName = obj.optJSONObject("artist")?.optString("name", "") ?: ""

                // Tracker Release Data and Genre Name
                var releaseDate = obj.optString("release_date", "")
                // A blank or missing release_date is replaced with a fixed literal, so releaseYear
                // is never empty. The same literal is used in searchAlbums and getArtistAlbums.
                if (releaseDate.isBlank()) {
                    releaseDate = "2026-01-01"
                }

                // The label defaults to "SonoraMusic". The genre is the name of the first entry
                // under genres.data, and it falls back to "Pop" when genres is absent, its data is
                // missing or empty, or the first entry has no name.
                val label = obj.optString("label", "SonoraMusic")
                val genreName = obj.optJSONObject("genres")?.optJSONArray("data")?.let { genresArr ->
                    if (genresArr.length() > 0) genresArr.optJSONObject(0)?.optString("name", "Pop") else "Pop"
                } ?: "Pop"

                // The album endpoint lists tracks without their own album or artist data, so the
                // loop below copies artist, album title, cover and ids from the album-level
                // fields.
                val trackArr = obj.optJSONObject("tracks")?.optJSONArray("data")
                val tracks = ArrayList<Track>()

                if (trackArr != null) {
                    for (i in 0 until trackArr.length()) {
                        val t = trackArr.optJSONObject(i) ?: continue
                        // Entries with id 0, meaning a missing id, are skipped. Unlike the other
                        // track parsers, this one keeps tracks whose preview is blank.
                        val trackId = t.optLong("id", 0L)
                        val trackTitle = t.optString("title", "")
                        val duration = t.optInt("duration", 0)

                        if (trackId != 0L) {
                            tracks.add(
                                Track(
                                    id = "dz_${trackId}",
                                    title = trackTitle,
                                    artist = artistName,
                                    album = obj.optString("title", "Album"),
                                    coverUrl = coverUrl,
                                    durationSeconds = duration,
                                    previewUrl = t.optString("preview", ""),
                                    albumId = id,
                                    artistId = obj.optJSONObject("artist")?.optLong("id", 0L)?.toString()
                                )
                            )
                        }
                    }
                }

                // The album title is read again here with the same "Album" default used for every
                // track, so the album and its tracks always agree.
                Album(
                    id = id,
                    title = obj.optString("title", "Album"),
                    artist = artistName,
                    coverUrl = coverUrl,
                    tracks = tracks,
                    releaseYear = releaseDate,
                    genre = genreName,
                    label = label
                )
            }
        } catch (e: Exception) {
            // Only the message is logged, not the stack trace. The caller gets the same null it
            // would get for an HTTP failure.
            Log.e(TAG, "Error fetching album info: ${e.localizedMessage}")
            null
        }
    }

    /** Dettaglio playlist (solo oggetto, senza checksum). */
    suspend fun getPlaylistDetails(playlistId: String): Playlist? = withContext(Dispatchers.IO) {
        // A thin projection of getPlaylistDetailsWithChecksum. Any failure there, whether HTTP,
        // parsing or an exception, becomes null here too.
        getPlaylistDetailsWithChecksum(playlistId)?.playlist
    }

    /** Playlist + checksum Deezer (GET /playlist/id). */
    suspend fun getPlaylistDetailsWithChecksum(playlistId: String): PlaylistDetailsResult? = withContext(Dispatchers.IO) {
        // Returns null on a non-2xx status, a missing body or any exception. Otherwise it returns
        // the parsed playlist paired with Deezer's checksum string, which is empty when the field
        // is absent.
        try {
            val req = Request.Builder().url("$BASE_URL/playlist/$playlistId").header("User-Agent", "SonoraApp/2.0").build()
            httpClient.newCall(req).execute().use { resp ->
                val body = resp.body?.string()
                if (!resp.isSuccessful || body == null) return@withContext null
                val obj = JSONObject(body)
                // The id falls back to the caller's playlistId when that parses as a Long, and to
                // 0 otherwise. For example, a JSON without id and playlistId "123" gives id 123,
                // while playlistId "abc" gives 0.
                val id = obj.optLong("id", playlistId.toLongOrNull() ?: 0L)
                val title = obj.optString("title", "Playlist")
                val checksum = obj.optString("checksum", "")
                // The cover is the first of picture_xl, picture_big and picture_medium that is
                // present. It is also the fallback cover for any track whose album has no cover.
                val picture = obj.optString("picture_xl", obj.optString("picture_big", obj.optString("picture_medium", "")))
                val tracksArr = obj.optJSONObject("tracks")?.optJSONArray("data")
                val tracks = mutableListOf<Track>()
                if (tracksArr != null) {
                    for (i in 0 until tracksArr.length()) {
                        val t = tracksArr.optJSONObject(i) ?: continue
                        val tid = t.optLong("id", 0L)
                        // Only tracks with a nonzero id and a non-blank preview URL are kept, so
                        // every returned track is playable through previewUrl.
                        if (tid == 0L) continue
                        val preview = t.optString("preview", "")
                        if (preview.isNullOrBlank()) continue
                        val artist = t.optJSONObject("artist")?.optString("name", "") ?: ""
                        // takeIf turns a missing or nonpositive artist or album id into null
                        // rather than "0", so consumers can test the ids for absence.
                        val artistId = t.optJSONObject("artist")?.optLong("id", 0L)?.takeIf { it > 0 }?.toString()
                        val album = t.optJSONObject("album")?.optString("title", "") ?: ""
                        val albumId = t.optJSONObject("album")?.optLong("id", 0L)?.takeIf { it > 0 }?.toString()
                        val cover = t.optJSONObject("album")?.let { it.optString("cover_xl", it.optString("cover_big", "")) } ?: ""
                        // Any nonpositive duration is normalised to 0. This matches optInt's
                        // default when the field is missing.
                        val duration = t.optInt("duration", 0).takeIf { it > 0 } ?: 0
                        tracks.add(Track(
                            id = "dz_$tid",
                            title = t.optString("title", ""),
                            artist = artist,
                            album = album,
                            coverUrl = cover.ifBlank { picture },
                            durationSeconds = duration,
                            isPlaylistTrack = true,
                            previewUrl = preview,
                            albumId = albumId,
                            artistId = artistId
                        ))
                    }
                }
                val playlist = Playlist(id = id.toString(), title = title, coverUrl = picture, tracks = tracks)
                PlaylistDetailsResult(playlist, checksum)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching Deezer playlist details: ${e.localizedMessage}")
            null
        }
    }

    /**
     * Pairs the parsed playlist with the raw checksum from the same response, so both always
     * describe one fetch.
     */
    data class PlaylistDetailsResult(val playlist: Playlist, val checksum: String)

    /** Cerca playlist editoriali/utente su Deezer. */
    suspend fun searchPlaylists(query: String, limit: Int = 25): List<CuratedPlaylist> = withContext(Dispatchers.IO) {
        /**
         * The query is encoded before the try, so the request URL is built from an already escaped
         * q parameter.
         */
        val q = java.net.URLEncoder.encode(query, "UTF-8")
        try {
            val req = Request.Builder().url("$BASE_URL/search/playlist?q=$q&limit=$limit").header("User-Agent", "SonoraApp/2.0").build()
            httpClient.newCall(req).execute().use { resp ->
                val body = resp.body?.string()
                // A non-2xx status, a null or blank body, or a JSON without a data array all give
                // an empty list, the same as a search with no hits.
                if (!resp.isSuccessful || body.isNullOrBlank()) return@withContext emptyList()
                val data = JSONObject(body).optJSONArray("data") ?: return@withContext emptyList()
                val playlists = ArrayList<CuratedPlaylist>()
                for (i in 0 until data.length()) {
                    val p = data.optJSONObject(i) ?: continue
                    // Entries with a missing or zero id are dropped, because the id is what later
                    // detail calls such as getPlaylistDetails need.
                    val id = p.optLong("id", 0L)
                    if (id == 0L) continue
                    playlists.add(
                        CuratedPlaylist(
                            id = id.toString(),
                            title = p.optString("title", "Playlist"),
                            coverUrl = p.optString("picture_xl", p.optString("picture_big", ""))
                        )
                    )
                }
                // The result keeps Deezer's order and can be shorter than limit after the id
                // filter. The playlist-list parsing below repeats this same loop.
                playlists
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error searching Deezer playlists: ${e.localizedMessage}")
            emptyList()
        }
    }

    /** Elenco playlist editoriali (chart Deezer). */
    suspend fun getChartPlaylists(limit: Int = 10): List<CuratedPlaylist> = withContext(Dispatchers.IO) {
        try {
            // Uses the same chart path as getEditorialSelection with editorialId 0, so with
            // default arguments the two calls request the same URL.
            val req = Request.Builder().url("$BASE_URL/chart/0/playlists?limit=$limit").header("User-Agent", "SonoraApp/2.0").build()
            httpClient.newCall(req).execute().use { resp ->
                val body = resp.body?.string()
                if (!resp.isSuccessful || body.isNullOrBlank()) return@withContext emptyList()
                val data = JSONObject(body).optJSONArray("data") ?: return@withContext emptyList()
                val playlists = ArrayList<CuratedPlaylist>()
                for (i in 0 until data.length()) {
                    val p = data.optJSONObject(i) ?: continue
                    val id = p.optLong("id", 0L)
                    if (id == 0L) continue
                    playlists.add(
                        CuratedPlaylist(
                            id = id.toString(),
                            title = p.optString("title", "Playlist"),
                            coverUrl = p.optString("picture_xl", p.optString("picture_big", ""))
                        )
                    )
                }
                playlists
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching Deezer chart playlists: ${e.localizedMessage}")
            emptyList()
        }
    }

    /** Playlist della selezione editoriale Deezer. */
    suspend fun getEditorialSelection(editorialId: Long = 0, limit: Int = 10): List<CuratedPlaylist> = withContext(Dispatchers.IO) {
        try {
            // editorialId is placed directly into the chart path segment. Results that are empty
            // or invalid are collapsed into an empty list, exactly as in getChartPlaylists.
            val req = Request.Builder().url("$BASE_URL/chart/$editorialId/playlists?limit=$limit").header("User-Agent", "SonoraApp/2.0").build()
            httpClient.newCall(req).execute().use { resp ->
                val body = resp.body?.string()
                if (!resp.isSuccessful || body.isNullOrBlank()) return@withContext emptyList()
                val data = JSONObject(body).optJSONArray("data") ?: return@withContext emptyList()
                val playlists = ArrayList<CuratedPlaylist>()
                for (i in 0 until data.length()) {
                    val p = data.optJSONObject(i) ?: continue
                    val id = p.optLong("id", 0L)
                    if (id == 0L) continue
                    playlists.add(
                        CuratedPlaylist(
                            id = id.toString(),
                            title = p.optString("title", "Playlist"),
                            coverUrl = p.optString("picture_xl", p.optString("picture_big", ""))
                        )
                    )
                }
                playlists
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching Deezer editorial selection: ${e.localizedMessage}")
            emptyList()
        }
    }

    /** Fetch tracks from a full Deezer API URL */
    internal fun fetchTracksFromUrl(url: String): List<Track> {
        // This method is not suspend and blocks the calling thread. The public callers here wrap
        // it in withContext(Dispatchers.IO) first.
        return try {
            httpClient.newCall(Request.Builder().url(url).header("User-Agent", "SonoraApp/2.0").build()).execute().use { response ->
                val responseBody = response.body ?: return emptyList()
                val body = responseBody.string()
                if (!response.isSuccessful) {
                    Log.e(TAG, "Deezer API request failed with HTTP ${response.code}")
                    return emptyList()
                }
                val json = JSONObject(body)
                val dataArr = json.optJSONArray("data") ?: return emptyList()

                val list = ArrayList<Track>()
                for (i in 0 until dataArr.length()) {
                    val obj = dataArr.optJSONObject(i) ?: continue
                    val id = obj.optLong("id", 0L)
                    // A blank title becomes "Brano sconosciuto" and a missing artist name becomes
                    // "Artista sconosciuto", so list rows always have text to show.
                    val title = obj.optString("title", "").ifBlank { "Brano sconosciuto" }
                    val duration = obj.optInt("duration", 0)

                    val preview = obj.optString("preview", "")

                    val artistObj = obj.optJSONObject("artist")
                    val artistName = artistObj?.optString("name", "Artista sconosciuto") ?: "Artista sconosciuto"
                    val artistImage = artistObj?.optString("picture_big", "") ?: ""
                    val artistId = artistObj?.optLong("id", 0L)?.takeIf { it > 0 }?.toString()

                    val albumObj = obj.optJSONObject("album")
                    val albumTitle = albumObj?.optString("title", "Album") ?: "Album"
                    val albumId = albumObj?.optLong("id", 0L)?.takeIf { it > 0 }?.toString()
                    // The cover is cover_xl, then cover_big. If the album has neither, the
                    // artist's picture_big is used further down in coverUrl.
                    val cover = albumObj?.optString("cover_xl", "")?.ifBlank { albumObj.optString("cover_big", "") } ?: ""

                    // Only tracks with a preview URL and a nonzero id are kept. Entries without a
                    // preview are left out entirely, not added with an empty URL.
                    if (preview.isNotBlank() && id != 0L) {
                        list.add(
                            Track(
                                id = "dz_$id",
                                title = title,
                                artist = artistName,
                                album = albumTitle,
                                coverUrl = cover.ifBlank { artistImage },
                                durationSeconds = duration,
                                previewUrl = preview,
                                albumId = albumId,
                                artistId = artistId
                            )
                        )
                    }
                }
                
                // Drop duplicate track ids
                val uniqueTracks = mutableSetOf<String>()
                // Set.add returns false for an id already seen, so the first occurrence wins. For
                // example, two entries with id 7 yield one Track with id "dz_7", and the original
                // order is kept.
                val filtered = list.filter { uniqueTracks.add(it.id) }
                filtered
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching from Deezer API: ${e.localizedMessage}")
            emptyList()
        }
    }

    /** Levenshtein distance between two strings */
    internal fun levenshtein(lhs: String, rhs: String): Int {
        // Uses a single-row dynamic-programming table. d[k] holds the edit distance between the
        // prefix of str1 processed so far and the first k characters of str2, and p carries the
        // diagonal value from the previous row. Memory is O(rhs.length) and time is O(lhs.length ×
        // rhs.length).
        val str1 = lhs
        val str2 = rhs
        // The first row is 0..n, which is the cost of building each prefix of str2 from an empty
        // string. If lhs is empty, the loop never runs and the result is rhs.length.
        val d = IntArray(str2.length + 1) { it }
        for (j in 1..str1.length) {
            var p = d[0]
            d[0] = j
            for (k in 1..str2.length) {
                val t = d[k]
                // When the characters match, the diagonal value is carried over. Otherwise the
                // cost is 1 plus the cheapest of substitution (p), deletion (d[k]) and insertion
                // (d[k-1]). For example, "kitten" against "sitting" ends at 3.
                d[k] = if (str1[j - 1] == str2[k - 1]) p
                else min(p, min(d[k], d[k - 1])) + 1
                p = t
            }
        }
        return d[str2.length]
    }

    /** Pulisce il nome artista: toglie featuring/produttori e tiene solo il primo artista. */
    fun cleanArtistName(rawName: String): String {
        // A blank input is returned unchanged, without trimming.
        if (rawName.isBlank()) return rawName
        // First removes parenthesised or bracketed credits that start with feat, ft, featuring,
        // with or prod, case-insensitively. For example, "Alpha (feat. Beta)" becomes "Alpha".
        val withoutParens = rawName.replace("(?i)\\s*\\((?:feat\\.?|ft\\.?|featuring|with|prod\\.?)[^)]*\\)".toRegex(), "")
        val withoutBrackets = withoutParens.replace("(?i)\\s*\\[(?:feat\\.?|ft\\.?|featuring|with|prod\\.?)[^\\]]*\\]".toRegex(), "")
        // Splits on the credit words, on a standalone x, on commas, and on a space-surrounded '/',
        // '&' or 'e', then keeps the first non-blank piece. For example, "Alpha & Beta" and
        // "Alpha, Beta" both give "Alpha".
        val primary = withoutBrackets
            .split("(?i)\\s*(?:\\bfeat\\.?\\b|\\bft\\.?\\b|\\bfeaturing\\b|\\bwith\\b|\\bprod\\.?\\b|\\bx\\b|,)\\s*|\\s+[/&e]\\s+".toRegex())
            .filter { it.isNotBlank() }
            .firstOrNull() ?: withoutBrackets
        // Then removes one trailing parenthetical and a trailing "- single" or "- EP" suffix. For
        // example, "Alpha - EP" becomes "Alpha".
        val cleaned = primary
            .replace("\\s*\\([^)]*\\)$".toRegex(), "")
            .replace("(?i)\\s*-\\s*(?:single|ep)$".toRegex(), "")
            .trim()
        // If cleaning removed everything, the trimmed original is returned, so a non-blank input
        // never comes back blank.
        if (cleaned.isBlank()) return rawName.trim()
        return cleaned
    }

    /** Normalizza il nome artista per il confronto: minuscole, senza accenti né punteggiatura. */
    fun normalizeArtistName(input: String): String {
        // Lowercases first, then uses NFD decomposition to split accented letters so the combining
        // marks can be removed. Every remaining non-ASCII-alphanumeric character becomes a space,
        // and runs of spaces collapse. For example, "Café-Noir!" gives "cafe noir".
        val trimmed = input.trim().lowercase()
        return java.text.Normalizer.normalize(trimmed, java.text.Normalizer.Form.NFD)
            .replace("\\p{M}".toRegex(), "")
            .replace("[^a-z0-9\\s]".toRegex(), " ")
            .replace("\\s+".toRegex(), " ")
            .trim()
    }

    /**
     * Returns the id of the search hit whose normalised name has the smallest Levenshtein distance
     * to the normalised query. It returns null on any HTTP, parse or exception failure, or when no
     * hit has a positive id.
     */
    suspend fun searchArtistId(query: String): Long? = withContext(Dispatchers.IO) {
        val encoded = java.net.URLEncoder.encode(query.trim(), "UTF-8")
        try {
            val req = Request.Builder().url("$BASE_URL/search/artist?q=$encoded").header("User-Agent", "SonoraApp/2.0").build()
            httpClient.newCall(req).execute().use { resp ->
                val body = resp.body?.string()
                if (!resp.isSuccessful || body.isNullOrBlank()) return@withContext null
                val data = JSONObject(body).optJSONArray("data") ?: return@withContext null
                val target = normalizeArtistName(query)
                // Sceglie l'artista col nome più vicino alla query
                var bestId: Long? = null
                var bestDistance = Int.MAX_VALUE
                for (i in 0 until data.length()) {
                    val artist = data.optJSONObject(i) ?: continue
                    val id = artist.optLong("id", 0L)
                    if (id <= 0L) continue
                    val distance = levenshtein(target, normalizeArtistName(artist.optString("name", "")))
                    // The comparison is strict, so on equal distances the earlier result in
                    // Deezer's order is kept. An exact normalised match has distance 0, so it wins
                    // unless an earlier entry also scores 0.
                    if (distance < bestDistance) {
                        bestDistance = distance
                        bestId = id
                    }
                }
                bestId
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error searching Deezer artist: ${e.localizedMessage}")
            null
        }
    }

    /** Ricerca album per query. */
    suspend fun searchAlbums(query: String, limit: Int = 15): List<Album> = withContext(Dispatchers.IO) {
        // The query is trimmed before encoding here and in searchArtistId, but not in searchTracks
        // or searchPlaylists.
        val encoded = java.net.URLEncoder.encode(query.trim(), "UTF-8")
        try {
            val req = Request.Builder().url("$BASE_URL/search/album?q=$encoded&limit=$limit").header("User-Agent", "SonoraApp/2.0").build()
            httpClient.newCall(req).execute().use { resp ->
                val body = resp.body?.string()
                if (!resp.isSuccessful || body.isNullOrBlank()) return@withContext emptyList()
                val data = JSONObject(body).optJSONArray("data") ?: return@withContext emptyList()
                val albums = ArrayList<Album>()
                for (i in 0 until data.length()) {
                    val a = data.optJSONObject(i) ?: continue
                    // Hits without a positive id are skipped. genre is always "Pop" and label
                    // defaults to "", because these results are parsed only from the search
                    // entries.
                    val id = a.optLong("id", 0L).takeIf { it > 0 } ?: continue
                    albums.add(
                        Album(
                            id = id.toString(),
                            title = a.optString("title", "Album"),
                            artist = a.optJSONObject("artist")?.optString("name", "") ?: "",
                            coverUrl = a.optString("cover_xl", a.optString("cover_big", "")),
                            releaseYear = a.optString("release_date", "").ifBlank { "2026-01-01" },
                            genre = "Pop",
                            label = a.optString("label", "")
                        )
                    )
                }
                // The albums are built without track lists, so tracks must come from
                // getAlbumDetails using the returned id.
                albums
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error searching Deezer albums: ${e.localizedMessage}")
            emptyList()
        }
    }

    /** Brani popolari di un artista. */
    suspend fun getArtistTopTracks(artistId: Long, limit: Int = 25): Result<List<Track>> = withContext(Dispatchers.IO) {
        // Unlike the methods above, the artist calls return Result. Transport errors and the check
        // failures below become Result.failure instead of being logged.
        val request = Request.Builder()
            .url("$BASE_URL/artist/$artistId/top?limit=$limit")
            .build()
        val rawTracks: List<Track> = runCatching {
            httpClient.newCall(request).execute().use { response ->
                val body = response.body?.string()
                // check throws IllegalStateException with the HTTP code or an empty-body message.
                // runCatching turns that into the failure that fold returns early.
                check(response.isSuccessful) { "Deezer HTTP ${response.code}" }
                check(!body.isNullOrBlank()) { "Corpo vuoto" }
                val root = JSONObject(body)
                // A JSON body that carries an error field is treated as success with no tracks,
                // not as a failure.
                if (root.has("error")) return@use emptyList<Track>()
                val data = root.optJSONArray("data")
                if (data == null) {
                    emptyList()
                } else {
                    (0 until data.length()).mapNotNull { i ->
                        val t = data.optJSONObject(i) ?: return@mapNotNull null
                        val id = t.optLong("id", 0L)
                        val preview = t.optString("preview", "")
                        // Entries without an id or a preview are dropped, matching the playability
                        // rule in fetchTracksFromUrl.
                        if (id == 0L || preview.isBlank()) return@mapNotNull null
                        val artistObj = t.optJSONObject("artist")
                        val albumObj = t.optJSONObject("album")
                        Track(
                            id = "dz_$id",
                            title = t.optString("title", ""),
                            artist = artistObj?.optString("name", "") ?: "",
                            album = albumObj?.optString("title", "") ?: "",
                            coverUrl = albumObj?.optString("cover_xl", "")?.ifBlank { albumObj.optString("cover_big", "") } ?: "",
                            durationSeconds = t.optInt("duration", 0),
                            previewUrl = preview,
                            albumId = albumObj?.optLong("id", 0L)?.takeIf { it > 0 }?.toString(),
                            artistId = artistObj?.optLong("id", 0L)?.takeIf { it > 0 }?.toString()
                        )
                    }
                }
            }
        }.fold(
            onSuccess = { it },
            onFailure = { return@withContext Result.failure(it) }
        )
        // Deduplicates by lowercase artist plus title, so the same song issued on two albums
        // appears once and the first one is kept. Tracks with a blank title fall back to their
        // unique id, so they are never merged with each other.
        val seen = mutableSetOf<String>()
        val dedup = rawTracks.filter { t ->
            seen.add(if (t.title.isNotBlank()) "${t.artist.lowercase()}|${t.title.lowercase()}" else t.id)
        }
        Result.success(dedup)
    }

    /** Artisti correlati (Deezer). */
    suspend fun getRelatedArtists(artistId: Long, limit: Int = 10): Result<List<Artist>> = withContext(Dispatchers.IO) {
        // Errors are handled as in getArtistTopTracks: HTTP or empty-body problems are failures,
        // while an error field or a missing data array is a successful empty list.
        val request = Request.Builder()
            .url("$BASE_URL/artist/$artistId/related?limit=$limit")
            .build()
        runCatching {
            httpClient.newCall(request).execute().use { response ->
                val body = response.body?.string()
                check(response.isSuccessful) { "Deezer HTTP ${response.code}" }
                check(!body.isNullOrBlank()) { "Corpo vuoto" }
                val root = JSONObject(body)
                if (root.has("error")) return@use emptyList<Artist>()
                val data = root.optJSONArray("data") ?: return@use emptyList<Artist>()
                buildList {
                    for (i in 0 until data.length()) {
                        val a = data.optJSONObject(i) ?: continue
                        // Artists with a missing id or a blank trimmed name are skipped. The image
                        // is the first of the xl, big and medium pictures that exists.
                        val id = a.optLong("id", 0L).takeIf { it > 0 } ?: continue
                        val name = a.optString("name", "").trim()
                        if (name.isBlank()) continue
                        add(
                            Artist(
                                id = id.toString(),
                                name = name,
                                imageUrl = a.optString("picture_xl", a.optString("picture_big", a.optString("picture_medium", "")))
                            )
                        )
                    }
                }
            }
        }
    }

    /** Dettaglio artista. */
    suspend fun getArtistDetails(artistId: Long): Result<Artist> = withContext(Dispatchers.IO) {
        // Unlike the list calls, a response with an error field here is a failure, because there
        // is no empty value that could stand in for one artist.
        val request = Request.Builder()
            .url("$BASE_URL/artist/$artistId")
            .build()
        runCatching {
            httpClient.newCall(request).execute().use { response ->
                val body = response.body?.string()
                check(response.isSuccessful) { "Deezer HTTP ${response.code}" }
                check(!body.isNullOrBlank()) { "Corpo vuoto" }
                val obj = JSONObject(body)
                check(!obj.has("error")) { "Deezer error" }
                Artist(
                    id = obj.optLong("id", artistId).toString(),
                    name = obj.optString("name", "").trim(),
                    imageUrl = obj.optString("picture_xl", obj.optString("picture_big", obj.optString("picture_medium", "")))
                )
            }
        }
    }

    /** Album di un artista. */
    suspend fun getArtistAlbums(artistId: Long, limit: Int = 50): Result<List<Album>> = withContext(Dispatchers.IO) {
        // Albums come back without the artist name, since the caller already knows the artist.
        // Genre is fixed to "Pop", and a blank release date gets the same fallback literal as
        // above.
        val request = Request.Builder()
            .url("$BASE_URL/artist/$artistId/albums?limit=$limit")
            .build()
        runCatching {
            httpClient.newCall(request).execute().use { response ->
                val body = response.body?.string()
                check(response.isSuccessful) { "Deezer HTTP ${response.code}" }
                check(!body.isNullOrBlank()) { "Corpo vuoto" }
                val root = JSONObject(body)
                if (root.has("error")) return@use emptyList<Album>()
                val data = root.optJSONArray("data") ?: return@use emptyList<Album>()
                buildList {
                    for (i in 0 until data.length()) {
                        val a = data.optJSONObject(i) ?: continue
                        val id = a.optLong("id", 0L).takeIf { it > 0 } ?: continue
                        // Entries whose type equals "podcast", compared case-insensitively, are
                        // excluded, so only music releases remain.
                        if (a.optString("type", "").equals("podcast", ignoreCase = true)) continue
                        add(
                            Album(
                                id = id.toString(),
                                title = a.optString("title", "Album"),
                                artist = "",
                                coverUrl = a.optString("cover_xl", a.optString("cover_big", "")),
                                releaseYear = a.optString("release_date", "").ifBlank { "2026-01-01" },
                                genre = "Pop",
                                label = a.optString("label", "")
                            )
                        )
                    }
                }
            }
        }
    }
}
