@file:JvmName("AppScreen")

package app.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.auth.AuthCallbacks
import app.dispatch2.rememberAppNavigator
import app.auth.AuthRepository
import app.auth.loginCall
import app.auth.verifyLoginCall
import app.auth.Authenticated
import app.onboarding.collectAsStateWithLifecycle
import app.ui.AppNavGraph
import app.ui.DetailNavigationHandler
import app.ui.artist.HomeTab
import app.ui.artist.LibraryTab
import app.ui.artist.SearchTab
import app.ui.artist.TabDestination
import app.ui.artist.UiStateHolder
import app.ui.screens.AuthScreen
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel
import com.example.spotifyclone.model.UserProfile
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.NetworkResult

/** Bottom space the screens leave free for the mini player; the home screen provides it. */
@JvmField
val LocalAppDimens: ProvidableCompositionLocal<Dp> = staticCompositionLocalOf { 0.dp }

/** The bottom tabs, in the order the bar shows them; Home is the start destination. */
private val tabs: List<TabDestination> = listOf(HomeTab.HOME, SearchTab.SEARCH, LibraryTab.LIBRARY)

/**
 * The main screen. A signed-out user sees the sign-in screen; a signed-in user sees a Scaffold
 * with the bottom tabs over a NavHost of [AppNavGraph]'s routes, starting at "home".
 */
@Composable
fun ScreenContent(viewModel: MainViewModel, settingsViewModel: SettingsViewModel) {
    val authState by AuthRepository.authStateFlow.collectAsStateWithLifecycle()
    val session = authState as? Authenticated
    if (session == null) {
        AuthScreen(
            onLogin = { user, password ->
                // AuthCallbacks(1) refuses an incomplete answer with the server's message; (0)
                // stores a complete one and moves authState on. True: a code is needed first.
                NetworkClient.tryBackendsResult(true) { it.loginCall(user, password) }.toResult { it }
                    .mapCatching { AuthCallbacks(1).invoke(it); AuthCallbacks(0).invoke(it); it.requires_2fa }
            },
            onRegister = { user, email, password ->
                AuthRepository.register(user, password, email, user).toResult { }
            },
            onVerifyLogin = { user, code ->
                // A complete answer is stored by AuthCallbacks(0), which moves authState on.
                NetworkClient.tryBackendsResult(true) { verifyLoginCall(it, user, code) }
                    .toResult { AuthCallbacks(0).invoke(it); Unit }
            },
            onResendLoginCode = { user -> AuthRepository.resendLoginCode(user).toResult() },
            onVerifyRegistration = { user, code ->
                AuthRepository.verifyRegistrationCode(user, code).toResult { }
            },
            onResendRegistrationCode = { user -> AuthRepository.resendRegistrationCode(user).toResult() },
            showPostAuthPrompt = false,
            onPostAuthConfirm = { AuthRepository.setOnboardingCompleted(true) },
            onPostAuthDismiss = { AuthRepository.setOnboardingCompleted(true) },
        )
        return
    }
    val context = LocalContext.current
    val navController = rememberAppNavigator()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val libraryState = remember { mutableStateOf(false) }
    val libraryItems = remember { mutableStateOf(false) }
    val appRouter = remember { UiStateHolder() }
    val track by viewModel.currentTrack.collectAsStateWithLifecycle()
    val isPlaying by viewModel.isPlaying.collectAsStateWithLifecycle()
    val offline by viewModel.isOffline.collectAsStateWithLifecycle()
    val queue by viewModel.queue.collectAsStateWithLifecycle()
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route
    val user = session.user
    val userProfile = UserProfile(id = user.id, name = user.display_name ?: user.username, avatarUrl = user.avatar_url.orEmpty(), bio = user.bio.orEmpty())
    val onArtistClick = DetailNavigationHandler(viewModel, navController, 0)
    val onAlbumClick = DetailNavigationHandler(viewModel, navController, 1)
    val onPlaylistClick = DetailNavigationHandler(viewModel, navController, 4)
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        bottomBar = {
            NavigationBar {
                tabs.forEach { tab ->
                    NavigationBarItem(
                        selected = currentRoute == tab.route,
                        onClick = {
                            // Same options as the app's tab navigation: back to the start keeping
                            // its state, one copy on top.
                            navController.navigate(tab.route) {
                                popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                launchSingleTop = true
                                restoreState = true
                            }
                        },
                        icon = {
                            Icon(
                                if (currentRoute == tab.route) tab.selectedIcon else tab.icon,
                                contentDescription = tab.label,
                            )
                        },
                        label = { Text(tab.label) },
                    )
                }
            }
        },
    ) { padding ->
        NavHost(
            navController = navController,
            startDestination = "home",
            modifier = Modifier.padding(padding),
            builder = AppNavGraph(
                viewModel, track, isPlaying, navController,
                onArtistClick, onAlbumClick, onPlaylistClick,
                { navController.navigate("queue") },
                context, libraryState, appRouter, userProfile, scope, snackbarHostState,
                true, onPlaylistClick, libraryItems,
                { navController.navigate("playlist_import") },
                onPlaylistClick, offline, onAlbumClick, settingsViewModel,
                queue,
            ),
        )
    }
}

private fun <T, R> NetworkResult<T>.toResult(transform: (T) -> R): Result<R> = when (this) {
    is NetworkResult.Success -> Result.success(transform(data))
    is NetworkResult.Error -> Result.failure(IllegalStateException(message, cause))
    NetworkResult.Loading -> Result.failure(IllegalStateException())
}

private fun Pair<Boolean, String?>.toResult(): Result<Unit> =
    if (first) Result.success(Unit) else Result.failure(IllegalStateException(second.orEmpty()))
