package app.library

import com.example.spotifyclone.data.entities.DeletedEntityEntity

suspend fun deleteEntityAction(repository: AppRepository, id: String, type: String, timestamp: Long) {
    val timestampSeconds = timestamp
    // Values small enough to be epoch seconds are converted to milliseconds
    val nowMillis = if (timestampSeconds in 1..9_999_999_999L) {
        timestampSeconds * 1_000L
    } else {
        timestampSeconds
    }
    repository.deletedEntityDao.insert(
        DeletedEntityEntity(
            id = id,
            type = type,
            deletedAt = nowMillis,
        )
    )
}

/** [deleteEntityAction] as the action object the sync code builds and invokes. */
class DeleteEntityAction(
    private val deletedAt: Long,
    private val librarySync: AppRepository,
    private val id: String,
    private val kind: String,
) {
    suspend operator fun invoke() = deleteEntityAction(librarySync, id, kind, deletedAt)
}
