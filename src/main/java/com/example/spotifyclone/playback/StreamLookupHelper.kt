package com.example.spotifyclone.playback

import android.net.Uri
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.PipedApi
import java.text.Normalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** One audio stream of a video, as [StreamLookupHelper.fetchPlayerInfo] gives it. */
internal typealias StreamPlayerInfo = ParsedAudioFormat

/**
 * Direct stream lookup for [StreamResolveCoroutine], on the Piped instances [NetworkClient]
 * names: search candidates, a video's best audio stream, title matching, and the video ids found
 * for a "title artist" key (kept in a [BoundedLinkedHashMap], least recently used first out).
 */
object StreamLookupHelper {
    private val VIDEO_ID = Regex("^[A-Za-z0-9_-]{11}$")
    private val BRACKETS = Regex("[(\\[{][^)\\]}]*[)\\]}]")
    private val NON_WORD = Regex("[^\\p{L}\\p{N}]+")
    private val DIACRITICS = Regex("\\p{Mn}+")

    private val videoIds = BoundedLinkedHashMap(16, 0.75f, true)
    private val pipedApis: List<PipedApi> by lazy { NetworkClient.createPipedApis() }

    /** The lookup runs only when the setting `sonora.client.stream` is "true" and a Piped instance is configured. */
    fun isEnabled(): Boolean = System.getProperty("sonora.client.stream").toBoolean() && NetworkClient.PIPED_API_URL.isNotBlank()

    fun isVideoId(id: String): Boolean = VIDEO_ID.matches(id)

    fun resolveVideoId(key: String): String? = synchronized(videoIds) { videoIds[key] as String? }

    fun cacheVideoId(key: String, videoId: String) {
        synchronized(videoIds) { videoIds[key] = videoId }
    }

    /**
     * Finds the video ids of [tracks] ahead of their lookup: each "title artist" key with no id yet
     * gets the first candidate of [searchCandidates] ([songsOnly] as there), at most [limit]
     * searches. Gives how many ids were found.
     */
    suspend fun prefetchUrls(tracks: List<Track>?, songsOnly: Boolean, limit: Int): Int {
        if (!isEnabled()) return 0
        var found = 0
        tracks.orEmpty().asSequence()
            .map { "${it.title} ${it.artist}".trim() }
            .filter { it.isNotEmpty() && resolveVideoId(it.lowercase()) == null }
            .distinctBy { it.lowercase() }
            .take(limit)
            .toList()
            .forEach { text ->
                val candidate = runCatching { searchCandidates(text, songsOnly, 1) }.getOrNull()?.firstOrNull()
                if (candidate != null) {
                    // Kept under the lower-case key StreamResolveCoroutine looks ids up by.
                    cacheVideoId(text.lowercase(), candidate.videoId)
                    found++
                }
            }
        return found
    }

    /**
     * Finds the video ids of [playlist]'s tracks ahead of playing it, as [prefetchUrls] does (songs
     * only, every track); gives how many ids were found, 0 for no playlist.
     */
    suspend fun loadPlaylist(playlist: com.example.spotifyclone.model.Playlist?): Int =
        prefetchUrls(playlist?.tracks, true, playlist?.tracks?.size ?: 0)

    /** The stream for [track], or null when none is found (see [StreamResolveCoroutine]). */
    internal suspend fun lookupClientStream(track: Track): ClientStreamResult? =
        withContext(Dispatchers.IO, StreamResolveCoroutine(track))

    /**
     * Up to [limit] videos found for [query], songs only with [songsOnly] (Piped's `music_songs`
     * filter), else any video; the first instance that answers gives them.
     */
    suspend fun searchCandidates(query: String, songsOnly: Boolean, limit: Int): List<SearchCandidate> {
        val filter = if (songsOnly) "music_songs" else "videos"
        for (api in pipedApis) {
            val items = runCatching { api.search(query, filter).items }.getOrNull() ?: continue
            return items.mapNotNull { item ->
                val videoId = item.url?.substringAfter("v=", "")?.substringBefore('&')
                    ?.takeIf { isVideoId(it) } ?: return@mapNotNull null
                SearchCandidate(videoId, item.title, item.uploaderName)
            }.take(limit)
        }
        return emptyList()
    }

    /** The highest-bitrate audio stream of [videoId], or null when no instance has one. */
    internal suspend fun fetchPlayerInfo(videoId: String): StreamPlayerInfo? {
        for (api in pipedApis) {
            val best = runCatching { api.streams(videoId).audioStreams }.getOrNull().orEmpty()
                .filter { !it.url.isNullOrBlank() }
                .maxByOrNull { it.bitrate ?: 0L }
                ?: continue
            val url = best.url!!
            val itag = runCatching { Uri.parse(url).getQueryParameter("itag")?.toInt() }.getOrNull() ?: 0
            return ParsedAudioFormat(url, itag, (best.bitrate ?: 0L).toInt(), title = null, author = null)
        }
        return null
    }

    /**
     * Whether a candidate's title names the same song: both titles are compared without case,
     * accents, bracketed parts and punctuation; one must contain the other, or hold every word of
     * the expected title.
     */
    fun titlesMatch(expected: String, candidate: String): Boolean {
        val a = normalizeTitle(expected)
        val b = normalizeTitle(candidate)
        if (a.isEmpty() || b.isEmpty()) return true
        if (b.contains(a) || a.contains(b)) return true
        val words = b.split(' ').toSet()
        return a.split(' ').all { it in words }
    }

    private fun normalizeTitle(title: String): String =
        Normalizer.normalize(title.replace(BRACKETS, " "), Normalizer.Form.NFD)
            .replace(DIACRITICS, "")
            .lowercase()
            .replace(NON_WORD, " ")
            .trim()
}
