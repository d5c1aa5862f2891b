package app.library

import com.example.spotifyclone.model.Playlist

suspend fun LoadDailyMixesJob(repository: AppRepository): List<Playlist> {
    val now = System.currentTimeMillis()
    // 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
    val recentThresholdMs = 24L * 60L * 60L * 1000L
    val rows = repository.database.artistDao().getAll()
    // Stored mixes are only reused while the newest one is at most a day old
    if (rows.isNotEmpty()) {
        // Only the newest row is checked; older rows are returned with it.
        val newestGeneratedAt = rows.maxOf { it.generatedAt }
        if (now - newestGeneratedAt <= recentThresholdMs) {
            return rows.map { it.toDomainPlaylist(repository.dispatcher) }
        }
    }
    // An empty or stale table yields an empty list.
    return emptyList()
}
