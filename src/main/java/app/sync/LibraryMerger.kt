/*
 * Drops every "local_" track whose file isLocalFileAvailable rejects from the snapshot's liked
 * list and from each playlist, doing that filtering on the IO dispatcher. It then applies both
 * filtered lists through a save job on the main dispatcher. That save runs only when the library
 * still holds the same playlists and liked tracks that were passed in. Afterwards it reports the
 * surviving local-audio playlist tracks back to the library state.
 */
package app.sync

import com.example.spotifyclone.data.LibrarySnapshot
import com.example.spotifyclone.model.Playlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Filtra i brani liked dello snapshot e delle playlist e li applica alla libreria. */
internal suspend fun CoroutineScope.mergeLibrary(libraryState: LibraryState, localPlaylists: ArrayList<Playlist>, snapshot: LibrarySnapshot) {
            val filteredLiked = withContext(Dispatchers.IO) {
                snapshot.likedTracks.filter { !it.id.startsWith("local_") || libraryState.isLocalFileAvailable(it.id) }
            }
            val filteredPlaylists = localPlaylists.map { playlist ->
                val filteredTracks = withContext(Dispatchers.IO) {
                    playlist.tracks.filter { !it.id.startsWith("local_") || libraryState.isLocalFileAvailable(it.id) }
                }
                // The original playlist object is kept when nothing was removed, so trackCount
                // changes only for playlists that lost tracks.
                if (filteredTracks.size != playlist.tracks.size) playlist.copy(trackCount = filteredTracks.size, tracks = filteredTracks) else playlist
            }
            withContext(Dispatchers.Main.immediate) {
                try {
                    // Without a local repository nothing is saved, but the local-audio step below
                    // still runs.
                    val repo = libraryState.repositoryProvider.appContainer.syncModule?.localRepository ?: return@withContext
                    // A library changed since this snapshot (a playlist made, a later snapshot) is newer: kept.
                    if (libraryState.playlists.value != localPlaylists || libraryState.likedTracks.value != snapshot.likedTracks) return@withContext
                    (app.sync.TrackAndPlaylistSaveJob(libraryState, filteredLiked, filteredPlaylists, null) as suspend CoroutineScope.() -> Any?)(this)
                } catch (e: Exception) { app.diagnostics.AppLogger.e("cloud_sync", "Errore applicazione snapshot Room", e) }
            }
            // A missing local-audio playlist, or one left empty after filtering, reports nothing.
            val localTracks = filteredPlaylists.find { it.id == "sonora_local_audio" }?.tracks ?: emptyList()
            if (localTracks.isNotEmpty()) libraryState.onLocalAudioTracks(localTracks)
}
