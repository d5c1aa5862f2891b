/*
 * Checks which local tracks still point at a readable file and prunes the others from the
 * sonora_local_audio playlist. On IO, it keeps a track whose file URI names an existing file or
 * whose content URI opens as an asset descriptor; any other scheme, a missing URL or a failed open
 * counts as missing. Missing ids are removed from that playlist in playlistsState on the main
 * thread, and trackCount is recomputed. The remaining tracks, if there are any, are then passed to
 * fileSource.
 */
package app.sync

import android.net.Uri
import com.example.spotifyclone.model.Track
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// ─────────────────────────────────────────────────────────────────────────────
// FILE NEL TELEFONO: i file non più presenti vengono rimossi dalla playlist locale;
// i brani ancora disponibili vengono passati alla sorgente dei file.
// ─────────────────────────────────────────────────────────────────────────────
internal class LocalLibraryReconciler(
    private val localTracks: List<Track>,
    private val repo: LibraryRepository
) {
    suspend fun run() {
        val downloads = localTracks
        val library = repo
        val existingTracks = withContext(Dispatchers.IO) {
            downloads.filter { track ->
                val url = track.streamUrl ?: return@filter false
                val uri = Uri.parse(url)
                when (uri.scheme?.lowercase(Locale.ROOT)) {
                    "file" -> uri.path?.let(::File)?.isFile == true
                    "content" -> runCatching {
                        library.getResolver()
                            .openAssetFileDescriptor(uri, "r")
                            ?.use { it.length >= 0 } == true
                    }.getOrDefault(false)
                    else -> false
                }
            }
        }
        val existingIds = existingTracks.map { t -> t.id }.toSet()
        val missingIds = downloads
            .map { t -> t.id }
            .filterNot { id -> id in existingIds }
        // playlistsState is left unchanged when nothing is missing or when the local playlist is
        // absent.
        if (missingIds.isNotEmpty()) {
            withContext(Dispatchers.Main.immediate) {
                library.playlistsState.value.let { playlists ->
                    val index = playlists.indexOfFirst { it.id == "sonora_local_audio" }
                    if (index >= 0) {
                        val playlist = playlists[index]
                        val cleanedPlaylist = playlist.copy(
                            tracks = playlist.tracks.filterNot { t -> t.id in missingIds },
                            trackCount = playlist.tracks.count { t -> t.id !in missingIds }
                        )
                        library.playlistsState.value =
                            playlists.toMutableList().apply { set(index, cleanedPlaylist) }
                    }
                }
            }
        }
        // fileSource is skipped entirely when no track survived the check.
        if (existingTracks.isNotEmpty()) library.fileSource(existingTracks)
    }
}
