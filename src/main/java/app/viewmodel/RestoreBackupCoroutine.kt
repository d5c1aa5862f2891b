/*
 * Reads the external backup, applies it to the library as a snapshot and mirrors profile, library
 * and settings into SharedPreferences. It then restores listening statistics when present,
 * restarts the sync job and reports the outcome on the main dispatcher. The callback gets true
 * only when every step finished; a missing store or backup, or an exception inside the try, gives
 * false.
 */
package app.viewmodel

import app.diagnostics.AppLogger
import com.example.spotifyclone.data.LibrarySnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Restores an external backup and reports the outcome to [callback] on the main thread. */
suspend fun restoreBackupCoroutine(vm: MainViewModel, callback: (Boolean) -> Unit) {
    val backup = vm.libraryStore?.readBackup()

    var success = false
    if (backup != null) {
        try {
            val gson = vm.json
            // The nullable optional lists become empty lists, so the snapshot carries no null for
            // them.
            val snap = LibrarySnapshot(
                profile = backup.profile,
                likedTracks = backup.likedTracks,
                playlists = backup.playlists,
                savedAlbums = backup.savedAlbums ?: emptyList(),
                followedArtists = backup.followedArtists ?: emptyList(),
                recentlyPlayedTracks = backup.recentlyPlayedTracks ?: emptyList()
            )
            // Applied before the preference and stats writes, so if one of those throws, the
            // library already holds the restored data while the callback still gets false.
            vm.library.applySnapshot(snap)

            // Keep the SharedPreferences cache in sync
            vm.prefs?.edit()
                ?.putString("user_profile_json", gson.toJson(backup.profile))
                ?.putString("liked_tracks_json", gson.toJson(backup.likedTracks))
                ?.putString("user_playlists_json", gson.toJson(backup.playlists))
                ?.putString("setting_audio_quality", backup.audioQuality)
                ?.putBoolean("setting_crossfade", backup.crossfadeEnabled)
                ?.putBoolean("setting_volume_norm", backup.volumeNormalization)
                ?.putBoolean("setting_wifi_only", backup.wifiOnlyDownload)
                ?.putBoolean("setting_data_saver", backup.dataSaver)
                ?.apply()

            // Restore listening statistics (if included in the backup)
            backup.listeningStats?.let { stats ->
                val tracker = vm.statsTracker
                tracker.statsState.value = stats
                tracker.saveStats()
                tracker.onStateChanged()
            }

            vm.libraryRepository.restartSyncJob()

            AppLogger.d("backup", "Restored backup for user: ${backup.profile.name}", null)
            success = true
        } catch (e: Exception) {
            // The exception is logged with its message only and not rethrown, so success stays
            // false.
            android.util.Log.e("MusicViewModel", "Error restoring external backup: ${e.message}")
        }
    }

    // Main.immediate runs the callback straight away when already on the main thread instead of
    // posting it.
    withContext(Dispatchers.Main.immediate) { callback(success) }
}
