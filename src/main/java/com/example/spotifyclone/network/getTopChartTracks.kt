package com.example.spotifyclone.network

import com.example.spotifyclone.model.Track
import kotlinx.coroutines.CoroutineScope

// Get top tracks for a chart
        suspend fun CoroutineScope.getTopChartTracks(chartId: Int, limit: Int = 50): List<Track> {
            val url = "${NetworkClient.DEEZER_API_URL}/chart/$chartId/tracks?limit=$limit"
            val tracks = DeezerApiService.fetchTracksFromUrl(url)

            // If chart is empty, fall back to chart 0
            return if (tracks.isEmpty() && chartId != 0) {
                // Chart 0 is queried with the same limit, and its result is returned even if it is
                // also empty.
                DeezerApiService.fetchTracksFromUrl("${NetworkClient.DEEZER_API_URL}/chart/0/tracks?limit=$limit")
            } else {
                tracks
            }
        }
