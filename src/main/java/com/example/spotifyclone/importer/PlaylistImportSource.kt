/*
 * Contract for an import source tied to one MusicService. It covers building and completing
 * authorization through Uris, connection state, listing importable playlists and converting the
 * chosen ids into Playlist models.
 */
package com.example.spotifyclone.importer

import android.net.Uri
import com.example.spotifyclone.model.Playlist

interface PlaylistImportSource {
    suspend fun completeAuthorization(uri: Uri)

    fun createAuthorizationUri(): Uri

    fun disconnect()

    suspend fun getPlaylists(): List<ImportablePlaylist>

    val service: MusicService

    suspend fun importPlaylists(ids: Set<String>): List<Playlist>

    fun isConnected(): Boolean

    fun recognizesCallback(callbackUri: Uri): Boolean
}
