/*
 * Frees space in the current user's download folder by deleting three kinds of leftovers. These
 * are partial files older than a day, audio files of 50 KB or less together with their metadata,
 * and metadata files with no audio file beside them. Calling the object runs one pass. The pass
 * adds up the sizes of the files it deletes and logs the total in KB when any space was freed.
 */
package app.download2

import android.content.Context
import app.diagnostics.AppLogger
import java.io.File

class StorageCleanup(
    private val coordinator: DownloadCoordinator,
    private val context: Context
) {
    suspend operator fun invoke() {
        val ids = coordinator.getValidTrackIds().value
        val ctx = context.applicationContext
        val uid = coordinator.userId
        val dir = OfflineDownloads.downloadDir(ctx, uid)
        val now = System.currentTimeMillis()
        var freed = 0L

        dir.listFiles()?.forEach { f ->
            val name = f.name
            when {
                // File parziali più vecchi di un giorno
                name.endsWith(".part") || name.endsWith(".part.source") -> {
                    // The threshold is 86,400,000 ms, so a file last modified 25 hours ago is
                    // deleted and one from 23 hours ago is kept.
                    if (now - f.lastModified() > 24 * 60 * 60 * 1000L) {
                        // The size is read before deleting, because a deleted file reports a
                        // length of 0.
                        freed += f.length()
                        f.delete()
                    }
                }
                // Audio troppo piccoli per essere validi, insieme ai loro metadati
                name.endsWith(".enc.sonora") || name.endsWith(".audio") -> {
                    // Only the last extension is removed, so "x.audio" gives "x" and
                    // "x.enc.sonora" gives "x.enc".
                    val id = name.substringBeforeLast(".", name)
                    // That is 51,200 bytes; a file of exactly that size is also deleted.
                    if (f.length() <= 50 * 1024L) {
                        freed += f.length()
                        f.delete()
                        OfflineDownloads.metadataFileForName(ctx, id, uid).delete()
                    }
                }
                // Metadati senza file audio
                name.endsWith(".track.json") -> {
                    val id = name.removeSuffix(".track.json")
                    val audio1 = File(dir, "$id.enc.sonora")
                    val audio2 = File(dir, "$id.audio")
                    if (!audio1.exists() && !audio2.exists()) {
                        freed += f.length()
                        f.delete()
                    }
                }
            }
        }

        if (freed > 0) {
            // Integer division, so 1,500 freed bytes are logged as 1 KB.
            AppLogger.d("storage", "Pulizia automatica storage completata: liberati ${freed / 1024} KB", null)
        }
    }
}
