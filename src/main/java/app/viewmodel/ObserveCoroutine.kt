/*
 * Rebuilds the backup metadata each time the current profile emits, using the stored backup time
 * and the liked-track and playlist counts at that moment. A null profile clears it, and library
 * changes alone do not refresh the counts.
 */
package app.viewmodel

/** Keeps the backup metadata in step with the current profile. */
suspend fun observeCoroutine(vm: MainViewModel) {
    vm.accountStore().currentProfile.collect { current ->
        if (current == null) {
            vm.backupMetadata.value = null
            return@collect
        }
        val createdAt = vm.prefs?.getString("backup_created_at", null)
        vm.backupMetadata.value =
            BackupManager.BackupMetadata(
                version = 3,
                createdAt = createdAt ?: "Protetto (Cloud Sync)",
                profileName = current.name,
                profileImageUrl = current.imageUrl,
                likedTracksCount = vm.roomLikedTracks.size,
                playlistsCount = vm.roomPlaylists.size
            )
    }
}
