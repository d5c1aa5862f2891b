package app.viewmodel

/**
 * Loads the library through the repository, ignoring any failure.
 */
suspend fun MainViewModel.loadLibraryFromDatabase() {
    // Any Throwable, cancellation included, is caught, and the result is dropped.
    runCatching {
        libraryRepository().loadLibrary()
    }
}

/** [loadLibraryFromDatabase] as the coroutine block StateReader case 7 launches. */
class SuspendOwnerLambda(
    private val owner: MainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = owner.loadLibraryFromDatabase()
}
