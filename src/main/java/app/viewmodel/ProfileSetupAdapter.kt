/*
 * Routes three-argument callbacks by kind: kind 0 completes onboarding, kind 1 saves profile
 * edits, and any other kind passes three Long values to PartyCoordinator.onNtpPongCallback and
 * returns its result. Kind 0 also launches SelectedArtistsCoroutine in the view model's scope,
 * which keeps running after invoke returns.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.party.PartyCoordinator
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope

/**
 * Arguments are cast per kind, so a mismatched type throws ClassCastException on invoke.
 */
class ProfileSetupAdapter(
    val kind: Int,
    val receiver: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val name = p1 as String
                val avatarUrl = p2 as String
                val selected = p3 as List<Artist>
                val viewModel = receiver as MainViewModel
                // Onboarding is marked done in prefs (skipped when prefs is null) and in
                // AuthRepository before the profile is updated.
                viewModel.prefs?.edit()?.putBoolean("onboarding_completed_v1", true)?.apply()
                AuthRepository.setOnboardingCompleted(true)

                viewModel.libraryRepository.updateProfile(name, avatarUrl)
                val currentList = viewModel.libraryRepository.followedArtists.value
                // Picked artists come first, so distinctBy keeps them over followed duplicates.
                // The key is the id, or the lowercased name when the id is blank, so a picked
                // "Muse" and a followed "muse", both without id, collapse into the picked entry.
                val mergedList = (selected + currentList).distinctBy { it.id.ifBlank { it.name.lowercase() } }
                viewModel.libraryRepository.applySnapshot(viewModel.librarySnapshot().copy(followedArtists = mergedList))

                if (selected.isNotEmpty()) {
                    viewModel.viewModelScope.launch {
                        SelectedArtistsCoroutine(viewModel, selected).invoke()
                    }
                }

                Unit
            }
            1 -> {
                val name = p1 as String
                val avatar = p2 as String
                val bio = p3 as String
                val viewModel = receiver as MainViewModel
                viewModel.saveProfile(name, avatar, bio)

                Unit
            }
            else -> {
                val a = p1 as Long
                val b = p2 as Long
                val c = p3 as Long
                PartyCoordinator.onNtpPongCallback(receiver as PartyCoordinator, a, b, c)
            }
        }
    }
}

/**
 * The follow-up of the onboarding's artist pick (ProfileSetupAdapter kind 0): the top tracks of
 * the picked artists become the recommended tracks; when none load the recommendations stay.
 */
internal class SelectedArtistsCoroutine(
    private val viewModel: MainViewModel,
    private val artists: List<Artist>,
) {
    suspend fun invoke() {
        // coroutineScope makes invoke wait for fetchAllArtistTracks and anything it starts in that
        // scope; a track returned for several artists is kept once by id.
        val tracks = coroutineScope { fetchAllArtistTracks(artists) }.distinctBy { it.id }
        if (tracks.isNotEmpty()) viewModel.recommendedTracks.value = tracks
    }
}
