/*
 * Wraps one query so it can run against a given YouTube Music client.
 */
package app.search

import com.example.spotifyclone.network.YTMusicApi

/** YouTube Music track search. */
internal class YouTubeTrackSearchTask(private val query: String) {
    suspend fun search(api: YTMusicApi) = api.searchTracks(query)
}
