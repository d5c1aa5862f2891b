package app.viewmodel

import com.example.spotifyclone.party.PartyCoordinator

/**
 * The services MainActivity reaches through [services]: the view model's party coordinator
 * (ProviderFactory case 12, built once) and the view model's player listener. It runs in the view
 * model's viewModelScope, so it stops when the view model is cleared.
 */
class MainViewModelServices(viewModel: MainViewModel) : AutoCloseable {
    val party: PartyCoordinator = viewModel.partyCoordinator

    init {
        // The view model follows its local player (buffering, track end, errors, transitions) through this.
        viewModel.playerListener = PlaybackPlayerListener(viewModel)
    }

    /** The same coordinator; deep links (`sonora://party?code=…`) go through it. */
    val partySession: PartyCoordinator get() = party

    // Nothing to release beyond the view model's scope, which the view model cancels itself.
    override fun close() = Unit
}

private const val SERVICES_KEY = "app.viewmodel.MainViewModelServices"

/** The view model's services, made on first use and kept for the view model's lifetime. */
fun MainViewModel.services(): MainViewModelServices =
    getCloseable(SERVICES_KEY) ?: MainViewModelServices(this).also { addCloseable(SERVICES_KEY, it) }
