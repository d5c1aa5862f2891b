/*
 * Merges newly imported audio tracks into the local-files playlist and publishes the updated list.
 * It then persists that playlist in the background, schedules a backup and reports the outcome as
 * a message. Before the merge, existing tracks are dropped if their file is missing or empty, or
 * if its extension is not an audio one.
 */
package app.sync

import android.net.Uri
import app.coroutines.IoDispatcher
import app.library.SavePlaylistRunner
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun localAudioImportTask(files: List<Track>, viewModel: LibraryRepository) {
    if (files.isEmpty()) {
        viewModel.remoteSource("Nessun file audio compatibile importato (immagini e formati non supportati scartati).")
        return
    }
    val updated = viewModel.playlistsState.value.toMutableList()
    // Either id counts as the local-files playlist, but the replacement always uses
    // sonora_local_audio, so an older user_local_audio_playlist entry is replaced in place under
    // the new id; idx is -1 when neither exists.
    val idx = updated.indexOfFirst { it.id == "sonora_local_audio" || it.id == "user_local_audio_playlist" }
    val existing = updated.getOrNull(idx)?.tracks ?: emptyList()

    // Rimuove brani senza file fisico valido o con artefatti non-audio
    val validExisting = existing.filter { track ->
        val src = runCatching { Uri.parse(track.streamUrl ?: "") }.getOrNull()
        // A null or unparsable URI gives a File with an empty path, which fails exists() and is
        // filtered out.
        val file = File(src?.path ?: "")
        val extension = file.name.substringAfterLast('.', "").lowercase()
        file.exists() && file.length() > 0 && extension in LibraryRepository.AUDIO_EXTENSIONS
    }

    // distinctBy keeps the first occurrence, so on a duplicate id the existing entry wins over the
    // reimported one.
    val uniqueTracks = (validExisting + files).distinctBy { it.id }
    val artworkUrl = uniqueTracks.firstOrNull { !it.coverUrl.isNullOrBlank() }?.coverUrl.orEmpty()

    val importedPlaylist = Playlist(
        id            = "sonora_local_audio",
        title         = "File locali",
        description   = "Audio importato dal dispositivo · disponibile offline",
        coverUrl      = artworkUrl,
        trackCount    = uniqueTracks.size,
        tracks        = uniqueTracks,
        customCoverUrl = updated.getOrNull(idx)?.customCoverUrl,
    )

    // A playlist that did not exist before is inserted at the front.
    if (idx >= 0) updated[idx] = importedPlaylist else updated.add(0, importedPlaylist)
    viewModel.playlistsState.value = updated
    viewModel.fileSource(files)
    viewModel.restartSyncJob()

    viewModel.scope.launch(IoDispatcher.dispatcher) {
        runCatching {
            val dao = viewModel.repositoryProvider.current.store?.dataSource ?: return@runCatching
            withContext(IoDispatcher.dispatcher) { SavePlaylistRunner(dao, importedPlaylist).run() }
        }
    }
    viewModel.repositoryProvider.current.store?.scheduleBackup()
    viewModel.remoteSource("${files.size} brani locali importati con successo.")
}
