/*
 * Reads a timestamp from the snapshot DAO and returns 0 when none is found.
 */
package app.library

import app.auth.AuthCallbacks

suspend fun LoadLatestTimestampJob(repository: AppRepository): Long {
    val snapshotTimestamp: Long? = repository.snapshotDao
        .runOnDatabase(AuthCallbacks(23), true, false)
    return snapshotTimestamp ?: 0L
}
