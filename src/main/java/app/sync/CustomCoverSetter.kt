/*
 * Copies a picked image into the app's files directory as a playlist cover, shows it at once
 * through PlaylistCoverUpdater, then uploads the bytes and switches to the returned cloud URL.
 * Both state updates run on the main dispatcher. The cloud URL goes through
 * PlaylistMetadataUpdater, which also records the change. Any exception is logged, and whatever
 * was applied before it stays applied.
 */
package app.sync

import android.content.Context
import android.net.Uri
import android.util.Log
import app.auth.AuthRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CustomCoverSetter(
    private val context: Context,
    private val playlistId: String,
    private val sourceUri: Uri,
    private val repository: LibraryRepository,
) {
    suspend fun run() {
        try {
            val coversDir = File(context.filesDir, "playlist_covers")
            coversDir.mkdirs()
            val coverFile = File(coversDir, "cover_$playlistId.jpg")
            // A null stream from the resolver raises an error, which the catch below logs, so no
            // cover is applied.
            context.contentResolver.openInputStream(sourceUri)?.use { input ->
                coverFile.outputStream().use { output -> input.copyTo(output) }
            } ?: error("Impossibile leggere l'immagine")

            val localUrl = Uri.fromFile(coverFile).toString()
            withContext(Dispatchers.Main.immediate) {
                PlaylistCoverUpdater(repository, localUrl, playlistId).run()
            }

            // A read failure, an empty file or a blank upload result ends run() quietly and leaves
            // the local cover in place.
            val cloudUrl = runCatching { coverFile.readBytes() }
                .getOrNull()
                ?.takeIf { it.isNotEmpty() }
                ?.let { AuthRepository.uploadPlaylistCover(playlistId, it) }
                ?.takeIf { it.isNotBlank() }
                ?: return

            withContext(Dispatchers.Main.immediate) {
                PlaylistMetadataUpdater(repository, cloudUrl, playlistId).run()
            }
        } catch (e: Exception) {
            Log.e("UserLibraryCoordinator", "Error setting custom cover: " + e.message)
        }
    }
}
