/*
 * Calls getMe with the given token sent in Bearer form and returns its result.
 */
package app.auth

import com.example.spotifyclone.network.YTMusicApi

suspend fun YTMusicApi.getMeCall(tk: String) =
    this.getMe("Bearer $tk")
