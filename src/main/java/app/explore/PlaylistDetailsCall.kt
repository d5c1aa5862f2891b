// The backend's playlist details (api/playlist/details) under the name the playlist loader calls.
package app.explore

import com.example.spotifyclone.network.YTMusicApi

internal suspend fun YTMusicApi.getPlaylistDetails(id: String, source: String) = getCuratedPlaylistDetails(id = id, source = source)
