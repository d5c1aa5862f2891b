/*
 * Returns false when no view model was given; otherwise returns AuthRepository.removeUserDevice's
 * result for the passed string.
 */
package app.ui.screens2

import app.auth.AuthRepository
import app.viewmodel.MainViewModel

internal class SuspendStringCheck(
    private val viewModel: MainViewModel?
) : suspend (String) -> Boolean {

    override suspend fun invoke(value: String): Boolean {
        if (viewModel == null) return false
        return AuthRepository.removeUserDevice(value)
    }
}
