package app.home

import app.auth.AuthRepository
import app.viewmodel.MainViewModel
import java.io.Serializable

/**
 * Loads the state for [file] through [AuthRepository].
 */
suspend fun stateLoadCoroutine(viewModel: MainViewModel, file: String): Serializable {
    // Suspends until the repository returns the state for file.
    return AuthRepository.loadState(file)
}
