/*
 * Searches tracks through YTMusicApi after trimming leading and trailing whitespace from the
 * query.
 */
package com.example.spotifyclone.party

import com.example.spotifyclone.network.SearchResponse
import com.example.spotifyclone.network.YTMusicApi

internal suspend fun YTMusicApi.searchPartyResult(query: String): SearchResponse =
    searchTracks(query.trim())
