package app.library

internal class BatchDrainJob(
    private val timeoutMillis: Long,
    private val repository: AppRepository,
) {
        suspend fun run() {
            // Values in this range are taken as seconds and converted to milliseconds
            val ttlMillis = if (timeoutMillis in 1L..9_999_999_999L) timeoutMillis * 1000L else timeoutMillis
            while (true) {
                val deleted = repository.deletedEntityDao.deleteOlderThan(ttlMillis)
                // Fewer than 250 deletions means the last batch was partial, so the loop stops.
                if (deleted < 250) break
            }
    }

    /** Runs the drain (trackRemovalTask's step) and hands back its outcome; reading result rethrows what it threw. */
    suspend fun getResult(): Outcome = Outcome(runCatching { run() })

    class Outcome(private val outcome: Result<Unit>) {
        val result: Unit get() = outcome.getOrThrow()
    }
}
