// The summary of the account's backup (BackupMetadata) that observeCoroutine keeps in step with the signed-in profile.
package app.viewmodel

/** The account backup as the settings describe it. */
object BackupManager {
    /**
     * What a backup of the account holds: its format [version], when it was made ([createdAt], or
     * how it is kept), the profile's name and picture and how many liked tracks and playlists it has.
     */
    data class BackupMetadata(
        val version: Int,
        val createdAt: String,
        val profileName: String,
        val profileImageUrl: String?,
        val likedTracksCount: Int,
        val playlistsCount: Int,
    )
}
