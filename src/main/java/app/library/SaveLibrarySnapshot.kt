package app.library

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import H2.j_2
import com.example.spotifyclone.data.LibrarySnapshot

internal suspend fun saveLibrarySnapshot(repo: AppRepository, snapshot: LibrarySnapshot, now: Long): Any {
    return try {
        val db = repo.db
        j_2.W(db) {
            saveSnapshotStep(repo, snapshot, now)
        }
        // Unit marks success; on failure the exception comes back instead.
        Unit
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // On failure the error is logged and returned
        Log.e("LibraryRepository", "Error saving library snapshot: ${e.message}", e)
        e
    }
}
