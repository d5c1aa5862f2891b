/*
 * Deletes one downloaded track for a given user. It first waits for an optional pending
 * WorkManager operation by blocking on its result. It then deletes the track's audio, metadata and
 * temporary files, removes the track from the coordinator's flows and saved list, and clears its
 * database download status. It ends by reporting a message through the coordinator.
 */
package app.download2

import android.content.Context
import androidx.work.Operation
import com.example.spotifyclone.data.SonoraDatabase
import kotlinx.coroutines.flow.update
import java.io.File

class DownloadRemover(
    private val context: Context,
    private val trackId: String,
    private val userId: String,
    private val coordinator: DownloadCoordinator,
    private val pendingOperation: Operation?
) {
    suspend fun run() {
        // Attende il completamento dell'operazione in sospeso, ignorando eventuali errori
        if (pendingOperation != null) {
            try {
                pendingOperation.result.get()
            } catch (_: Throwable) {
            }
        }

        val encryptedFile = OfflineDownloads.encryptedFile(context, trackId, userId)
        val decryptedFile = OfflineDownloads.audioFile(context, trackId, userId)
        val metadataFile = OfflineDownloads.metadataFile(context, trackId, userId)

        if (encryptedFile.exists()) encryptedFile.delete()
        if (decryptedFile.exists()) decryptedFile.delete()
        OfflineDownloads.legacyFile(context, trackId, userId)
        metadataFile.delete()

        // The ".mp3" name is built only for ids matching TRACK_ID_PATTERN, so no other id becomes
        // part of a file path.
        val validId = if (OfflineDownloads.TRACK_ID_PATTERN.matches(trackId)) trackId else null
        if (validId != null) {
            val privateDir = OfflineDownloads.downloadDir(context, userId)
            val tmpFile = File(privateDir, "$validId.mp3")
            if (tmpFile.exists()) tmpFile.delete()
        }

        // Read before the update below removes the track, so the message can name it.
        val track = coordinator.downloadedTracks.value.find { it.id == trackId }
        val trackTitle = track?.title ?: ""

        coordinator.downloadedTracks.update { list -> list.filter { it.id != trackId } }
        coordinator.validTrackIds.update { it - trackId }
        coordinator.saveDownloadedTracks()

        try {
            val dao = SonoraDatabase.getInstance(context, userId).settingsDao()
            // A null path and time mark the track as not downloaded; database errors are ignored.
            dao.updateDownloadStatus(trackId, null, null)
        } catch (_: Throwable) {
        }

        coordinator.onMessage(if (trackTitle.isNotBlank()) "\"$trackTitle\" rimosso dai download." else "Download rimosso.")
    }
}
