/*
 * Sets or clears the liked flag of the track whose id is key, without opening a transaction.
 */
package app.library

internal class SetFlagCoroutine(
    private val repository: LibrarySyncRepository,
    private val key: String,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        repository.trackLinkDao.setLiked(trackId = key, liked = enabled)
    }
}
