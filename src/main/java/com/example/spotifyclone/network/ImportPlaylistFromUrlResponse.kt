/*
 * Wraps a playlist URL in an import request and sends it to the backend.
 */
package com.example.spotifyclone.network

suspend fun importPlaylistFromUrlResponse(
    api: YTMusicApi,
    url: String,
): PlaylistImportUrlResponse = api.importPlaylistFromUrl(PlaylistImportUrlRequest(url))
