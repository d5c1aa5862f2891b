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
