package app.library

internal class ConnectPartyCoroutine(
    private val repository: LibrarySyncRepository,
) {
    // Runs a read-only query on the DAO and hands its result back to the caller.
    suspend operator fun invoke() = repository.binaryResourceDao.query(0L)
}
