package profile

import android.content.Context
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import app.dispatch2.AppNavigator
import app.ui.artist.UiStateHolder
import app.ui.screens.UserProfileScreen
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.launch

/**
 * Route content of a public profile. Kind 1 (`user_profile/{username}`) loads the profile of the
 * "username" argument from the backend; kind 0 (`friend_profile`) shows the profile the community
 * screen loaded into [MainViewModel.profileState].
 */
class UserProfileRoute(
    val viewModel: MainViewModel,
    val navController: AppNavigator,
    val context: Context,
    val libraryState: MutableState<Boolean>,
    val appRouter: UiStateHolder,
    val kind: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val friendProfile by viewModel.profileState.overlayProfile.collectAsStateWithLifecycle()
        val username = if (kind == 0) friendProfile?.username.orEmpty()
        else entry.arguments?.getString("username").orEmpty()
        var loaded by remember(username) { mutableStateOf<PublicUserProfile?>(null) }
        var isLoading by remember(username) { mutableStateOf(false) }
        val coroutineScope = rememberCoroutineScope()
        UserProfileScreen(
            username,
            if (kind == 0) friendProfile else loaded,
            isLoading,
            { name ->
                if (kind != 0 && name.isNotBlank()) {
                    isLoading = true
                    coroutineScope.launch {
                        loaded = runCatching { NetworkClient.getUserProfile(name) }.getOrNull()
                        isLoading = false
                    }
                }
            },
            { navController.popBackStack() },
            { playlist ->
                viewModel.selectedPlaylistState.value = playlist
                navController.navigate("playlist_detail/" + Uri.encode(playlist.id))
            },
            { track, tracks -> viewModel.playTrack(track, tracks) },
            { navController.navigate("party") },
        )
    }
}
