package app.home

import app.auth.AuthRepository
import app.viewmodel.MainViewModel
import java.io.Serializable

/**
 * Saves the state for [file] through [AuthRepository].
 */
suspend fun stateSaveCoroutine(viewModel: MainViewModel, file: String): Serializable {
    // Returns what the repository reports after saving file.
    return AuthRepository.saveState(file)
}
