/*
 * Imports user-picked audio URIs into app-private storage and turns each one into a local Track.
 * run() handles every URI in its own IO coroutine: it reads the display name, rejects the file by
 * extension or MIME type, copies its bytes into local_audio under an id hashed from URI and name,
 * then reads duration, tags and embedded artwork with MediaMetadataRetriever. A failure on one URI
 * is logged and yields null, so a bad file produces no track instead of failing the whole batch.
 * The surviving tracks are then passed, on the main thread, to LocalAudioImportTask together with
 * the repository.
 */
package app.sync

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import app.diagnostics.AppLogger
import com.example.spotifyclone.model.Track
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

// ─────────────────────────────────────────────────────────────────────────────
// LIBRERIA TELEFONO: URI selezionati → copia privata → metadati → playlist locale
// ─────────────────────────────────────────────────────────────────────────────
internal class LocalLibraryLoader(
    private val context: Context,
    private val uris: List<Uri>,
    private val repo: LibraryRepository
) {
    suspend fun run() {
        val resolver = context.contentResolver
        // mkdirs leaves an existing directory as it is, so repeated imports reuse the same folders
        // for copies and artwork.
        val filesDirHandle = File(context.filesDir, "local_audio").apply { mkdirs() }
        val artworkDirHandle = File(context.filesDir, "local_audio_artwork").apply { mkdirs() }
        val importedTracks = coroutineScope {
            // awaitAll keeps the order of the input URIs, and filterNotNull then drops every
            // rejected or failed one.
            uris.map { uri ->
                async(Dispatchers.IO) {
                    try {
                        // A null cursor or an empty row falls back to "Brano locale", which has no
                        // dot, so that file is later rejected for a blank extension.
                        val displayName = resolver.query(
                            uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null
                        )?.use { cursor ->
                            if (cursor.moveToFirst()) cursor.getString(0) else null
                        }.orEmpty().ifBlank { "Brano locale" }
                        // Takes the text after the last dot and keeps only letters and digits,
                        // e.g. "Song.MP3 " gives "mp3"; a name with no dot gives "".
                        val extension = displayName.substringAfterLast('.', "")
                            .lowercase()
                            .filter(Char::isLetterOrDigit)
                        // A file is kept only when its extension is non-blank, absent from
                        // FILE_EXTENSIONS and present in AUDIO_EXTENSIONS.
                        if (extension.isBlank() ||
                            extension in LibraryRepository.FILE_EXTENSIONS ||
                            extension !in LibraryRepository.AUDIO_EXTENSIONS
                        ) {
                            AppLogger.e(
                                "library",
                                "File scartato perché non audio supportato: $displayName ($extension)"
                            )
                            return@async null
                        }
                        val mimeType = resolver.getType(uri)?.lowercase()
                        if (mimeType != null && !mimeType.startsWith("audio/") && mimeType != "application/ogg") {
                            AppLogger.e(
                                "library",
                                "MIME type non audio scartato: $displayName ($mimeType)"
                            )
                            return@async null
                        }
                        // Id stabile derivato da URI e nome, usato anche come nome del file copiato
                        val stableId = "local_audio_" +
                            "$uri|$displayName".hashCode().toLong().and(0xffffffffL).toString(16)
                        // The hash is masked to its unsigned 32-bit value before hex conversion,
                        // so a hashCode of -1 becomes ffffffff; the extension is capped at 8
                        // characters.
                        val target = File(
                            filesDirHandle,
                            "$stableId.${extension.take(8)}"
                        )
                        // An existing non-empty copy is reused, so re-importing the same URI and
                        // name skips the copy; an empty file is treated as incomplete and copied
                        // again.
                        if (!target.isFile || target.length() == 0L) {
                            try {
                                // A null input stream becomes an IllegalStateException through
                                // error(), which the catch below handles like any other copy
                                // failure.
                                resolver.openInputStream(uri)?.use { input ->
                                    target.outputStream().use { output -> input.copyTo(output, 65536) }
                                } ?: error("File non leggibile")
                            } catch (copyError: Throwable) {
                                // Removing the partial copy keeps a truncated non-empty file from
                                // being reused by the check above on the next import.
                                target.delete()
                                throw copyError
                            }
                        }

                        val retriever = MediaMetadataRetriever()
                        try {
                            retriever.setDataSource(target.absolutePath)
                            val hasAudio = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO
                            )
                            val durationMs = retriever
                                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                ?.toLongOrNull()
                                ?: 0L
                            // The file is rejected only when both signals are missing: no
                            // has-audio value and no positive duration.
                            if (hasAudio == null && durationMs <= 0L) {
                                target.delete()
                                error("Il file non contiene una traccia audio valida")
                            }
                            val artworkTarget = File(
                                artworkDirHandle,
                                "$stableId.jpg"
                            )
                            // Artwork is cached per stableId; when none is cached and the file
                            // embeds no picture, coverUrl stays an empty string.
                            val artworkUri = when {
                                artworkTarget.isFile && artworkTarget.length() > 0L -> Uri.fromFile(artworkTarget).toString()
                                else -> retriever.embeddedPicture?.let { pic ->
                                    artworkTarget.outputStream().use { out -> out.write(pic) }
                                    Uri.fromFile(artworkTarget).toString()
                                } ?: ""
                            }
                            // Without a usable title tag, the display name minus its extension is
                            // used, e.g. "My Song.mp3" gives "My Song".
                            val title = retriever
                                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                                ?.takeIf(String::isNotBlank)
                                ?: displayName.substringBeforeLast('.')
                            val artist = retriever
                                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                                ?.takeIf(String::isNotBlank)
                                ?: "File locale"
                            val album = retriever
                                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
                                ?.takeIf(String::isNotBlank)
                                ?: "File locali"
                            // durationSeconds uses integer division, so 215999 ms becomes 215.
                            Track(
                                id = stableId,
                                title = title,
                                artist = artist,
                                album = album,
                                coverUrl = artworkUri,
                                durationSeconds = (durationMs / 1000L).toInt(),
                                isLocal = true,
                                streamUrl = Uri.fromFile(target).toString(),
                            )
                        } finally {
                            // Release runs in finally, so the retriever is freed even when the
                            // audio check throws.
                            retriever.release()
                        }
                    } catch (error: Throwable) {
                        // Only the message is logged; the URI then contributes null and is dropped
                        // by filterNotNull.
                        AppLogger.e("library", "Importazione file audio locale fallita: ${error.message}", null)
                        null
                    }
                }
            }.awaitAll().filterNotNull()
        }
        // The import task runs on the main thread, after every IO job has finished.
        withContext(Dispatchers.Main.immediate) {
            val downloadTask = LocalAudioImportTask(importedTracks, repo)
            downloadTask()
        }
    }
}

/** Hands the imported files to the library: the local-audio playlist and its tracks (on the main thread). */
internal class LocalAudioImportTask(private val tracks: List<Track>, private val repo: LibraryRepository) {
    /**
     * Forwards the stored tracks and repository to localAudioImportTask.
     */
    suspend operator fun invoke() = localAudioImportTask(tracks, repo)
}
