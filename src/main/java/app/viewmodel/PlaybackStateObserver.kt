package app.viewmodel

import app.auth.AuthRepository

/**
 * Osserva i cambiamenti dell'utente autenticato e aggiorna lo stato legato all'utente.
 */
internal class PlaybackStateObserver(
    private val viewModel: MainViewModel
) {
    suspend fun observe() {
        // Each emission reruns the sync, and the emitted user is ignored.
        AuthRepository.currentUserFlow.collect { _ ->
            UserProfileSync(viewModel).run()
        }
    }
}
