/*
 * Runs DeezerApiService.searchPlaylists on the given text, passing 20.
 */
package app.ui.screens2

import com.example.spotifyclone.network.DeezerApiService

internal suspend fun playlistSearchCoroutine(it: String) =
    DeezerApiService.searchPlaylists(it, 20)
