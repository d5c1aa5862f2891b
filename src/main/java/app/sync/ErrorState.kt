/*
 * A sync failure state whose text reads Error(message=…) instead of ErrorState.
 */
package app.sync

data class ErrorState(val message: String) : SyncState {
    override fun toString(): String = "Error(message=$message)"
}
