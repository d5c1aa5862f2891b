package app.home

import app.viewmodel.MainViewModel
import app.viewmodel.PartyStateViewModel
import m1.*

private class CompleteOnboardingRef(
    private val mode: Int,
    private val receiver: Any?,
) {
    fun completeOnboarding(s: String, s1: String, list: List<*>) {
        // The cast fails when receiver is null or not a MainViewModel.
        val repository = receiver as MainViewModel
        val artistController = repository.onboardingController()
        val viewModel = artistController.queryState
        // queryState is already true while the data source runs.
        viewModel.value = true
        artistController.dataSource.invoke(s, s1, list)
    }

    fun viewBounds(receiver: m1.v_2, a: Long, c: (Any?) -> Any?): Any? {
        // Density and font scale are read again from the receiver's resources on every call.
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
