package app.home

import app.viewmodel.MainViewModel

/**
 * Waits until the library loader of [viewModel] is ready.
 */
suspend fun waitCoroutine(viewModel: MainViewModel) {
    // Suspends the caller and returns once the library loader reports ready.
    viewModel.libraryLoader.awaitReady()
}
