/*
 * Runs DeezerApiService.searchTracks on the given text, passing 30.
 */
package app.ui.screens2

import com.example.spotifyclone.network.DeezerApiService

internal suspend fun trackSearchCoroutine(it: String) =
    DeezerApiService.searchTracks(it, 30)
