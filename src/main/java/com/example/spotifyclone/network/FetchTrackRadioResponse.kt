/*
 * Fetches a track radio list, sending any blank track id, artist or title as null instead of an
 * empty string.
 */
package com.example.spotifyclone.network

import com.example.spotifyclone.model.Track

suspend fun fetchTrackRadioResponse(
    api: YTMusicApi,
    track: Track,
    limit: Int,
): RadioResponse {
    return api.getTrackRadio(
        trackId = track.id.ifBlank { null },
        artist = track.artist.ifBlank { null },
        title = track.title.ifBlank { null },
        limit = limit,
    )
}
