/*
 * Runs SetFlagTransactionBody with the same key and flag inside one Room database transaction, so
 * its writes commit together.
 */
package app.library

import androidx.room.withTransaction

internal class SetFlagTransaction(
    private val repository: LibrarySyncRepository,
    private val key: String,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        repository.database.withTransaction {
            SetFlagTransactionBody(repository, key, enabled).invoke()
        }
    }
}
