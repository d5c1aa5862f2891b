/*
 * Forwards the snapshot and timestamp unchanged to repo.saveLibrary.
 */
package app.library

import com.example.spotifyclone.data.LibrarySnapshot

internal suspend fun saveSnapshotStep(repo: AppRepository, snapshot: LibrarySnapshot, now: Long) {
    repo.saveLibrary(snapshot, now)
}
