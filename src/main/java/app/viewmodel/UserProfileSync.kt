package app.viewmodel

import app.auth.AuthRepository
import app.auth.SignedOut
import com.example.spotifyclone.network.AuthUser
import kotlinx.coroutines.flow.FlowCollector

class UserProfileSync(val viewModel: MusicViewModel, val kind: Int) :
    FlowCollector<Any?> {

    /** The user sync alone (kind 2), as the auth observer makes it on each change. */
    constructor(viewModel: MusicViewModel) : this(viewModel, 2)

    /** Syncs the signed-in user as it is now ([AuthRepository.currentUserFlow]). */
    suspend fun run() = syncUser(AuthRepository.currentUserFlow.value)

    suspend fun syncUser(user: AuthUser?) {
        if (user == null) {
            // Logout: se era attivo un utente e lo stato di autenticazione è SignedOut, azzera l'utente corrente.
            if (viewModel.currentUserId != null && AuthRepository.authStateFlow.value is SignedOut)
                viewModel.switchUser(null)
            return
        }
        // Aggiorna nome e avatar del profilo locale con i valori del backend, se presenti e diversi.
        val displayName = user.display_name?.takeUnless { it.isBlank() } ?: user.username
        val profile = viewModel.profileStore.profile.value
        // A null or blank normalized avatar keeps the stored one.
        val avatar = AuthRepository.normalizeAvatarUrl(user.avatar_url)?.takeUnless { it.isBlank() } ?: profile.avatarUrl
        // Updates only when the name is non-blank and either the name differs or a non-blank
        // avatar differs.
        if (displayName.isNotBlank() && ((profile.name != displayName) || (avatar.isNotBlank() && (profile.avatarUrl != avatar)))) viewModel.profileStore.updateProfile(
            (displayName),
            (avatar),
        )
        val userId = user.id.takeUnless { it.isBlank() }
        // The user is switched before syncing, so the sync runs for the new user. The same user
        // still syncs, and a blank id skips both.
        if (userId != null && userId != viewModel.currentUserId) {
            viewModel.switchUser(userId)
            viewModel.cloudSync.sync()
        } else if (userId != null) viewModel.cloudSync.sync()
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Reloads when the list is non-empty and every playlist has no tracks, which also
                // holds when there are no playlists.
                if ((value as List<*>).isNotEmpty() && viewModel.playlists.value.all { it.tracks.isEmpty() }) {
                    viewModel.reloadLibrary()
                }
            }
            1 -> {
                val (first, second, third) = value as Triple<*, *, *>
                val firstCount = (first as Number).toInt()
                val secondCount = (second as Number).toInt()
                val thirdCount = (third as Number).toInt()
                // Any positive count triggers a reload.
                if (firstCount > 0 || secondCount > 0 || thirdCount > 0) viewModel.reloadLibrary()
            }
            else -> {
                syncUser(value as AuthUser?)
            }
        }
    }
}
