/*
 * Shows the onboarding screen and carries out its callbacks. Onboarding collects the controller's
 * artists, its loading flag and the playlist import state, and keeps the picked artists in
 * remembered state. Its completion callback is completeOnboarding on a CompleteOnboardingRef bound
 * to the view model, which sets the controller's state flag and passes the screen's arguments on
 * to the controller's data source.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.onboarding.OnboardingScreen
import app.onboarding.collectAsStateWithLifecycle
import app.ui.LibraryActionHandler
import app.viewmodel.MainViewModel
import app.viewmodel.StateReader
import com.example.spotifyclone.model.Artist
import app.viewmodel.PartyStateViewModel
import m1.*

private class CompleteOnboardingRef(
    private val mode: Int,
    private val receiver: Any?,
) {
    // The stored receiver is cast to MainViewModel, so it must be built with one, as Onboarding
    // does; any other receiver throws ClassCastException. The flag is set to true before the data
    // source is invoked.
    fun completeOnboarding(s: String, s1: String, list: List<*>) {
        val repository = receiver as MainViewModel
        val artistController = repository.onboardingController()
        val viewModel = artistController.queryState
        viewModel.value = true
        artistController.dataSource.invoke(s, s1, list)
    }

    // Feeds the context's display density and font scale, together with a and c, through a chain
    // of calls and returns the last result.
    fun viewBounds(receiver: m1.v_2, a: Long, c: (Any?) -> Any?): Any? {
        val resources = receiver.getContext().getResources()
        val density = resources.getDisplayMetrics().density
        val fontScale = resources.getConfiguration().fontScale
        val d = I1.d_2(density, fontScale)
        val b = P0.b_2(d, a, c)
        return m1.H_2.a.a(receiver, null, b)
    }

    fun movePartyTrack(partyState: PartyStateViewModel, s: String, s1: String, flag: Boolean) {
        partyState.coordinator.movePartyTrackById(s, s1, flag)
    }
}

/** A new account's onboarding (onboarding_completed false); its end goes to [CompleteOnboardingRef]. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun Onboarding(viewModel: MainViewModel) {
    val controller = viewModel.onboardingController()
    val artists = controller.artistsFlow.collectAsStateWithLifecycle().value as List<Artist>
    // Null or any value other than true counts as not loading.
    val loading = controller.loadingFlow.collectAsStateWithLifecycle().value == true
    val importState = viewModel.playlistImportCoordinator.value.playlistImportState.collectAsStateWithLifecycle().value
    val selected = remember { mutableStateOf(emptyList<Artist>()) }
    // Toggles by id: with the selection [A, B], toggling B leaves [A] and toggling C gives [A, B,
    // C].
    val toggle: (Artist) -> Unit = { artist ->
        selected.value = if (selected.value.any { it.id == artist.id }) selected.value.filter { it.id != artist.id } else selected.value + artist
    }
    OnboardingScreen(
        artists, selected.value, loading, importState, { StateReader(viewModel, 28)() }, toggle, {},
        { LibraryActionHandler(viewModel, 3)(it) }, { LibraryActionHandler(viewModel, 4)(it) }, {},
        CompleteOnboardingRef(0, viewModel)::completeOnboarding,
    )
}
