@file:JvmName("AppScreen")

package app.home

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.currentComposer
import com.example.spotifyclone.model.Playlist
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.focus.FocusManager
import androidx.compose.runtime.mutableIntStateOf
import kotlinx.coroutines.coroutineScope
import app.ui.screens2.LoginSubmitAction
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.auth.AuthCallbacks
import app.dispatch2.rememberAppNavigator
import app.auth.AuthRepository
import app.auth.verifyLoginCall
import app.auth.verifyRegistrationCall
import app.auth.register
import app.auth.Authenticated
import app.onboarding.collectAsStateWithLifecycle
import app.ui.screens.AuthScreen
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel
import com.example.spotifyclone.MainActivity
import com.example.spotifyclone.model.UserProfile
import com.example.spotifyclone.update.AppUpdateInfo
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.NetworkResult
import com.example.spotifyclone.service.AuthService

/** Bottom space the screens leave free for the mini player; the home screen provides it. */
@JvmField
val LocalAppDimens: ProvidableCompositionLocal<Dp> = staticCompositionLocalOf { 0.dp }

/**
 * The main screen. A signed-out user sees the sign-in screen; a signed-in user sees [HomeScreen]:
 * the dock over the NavHost of the app's routes (starting at "home"), with the mini player.
 */
@Composable
fun ScreenContent(viewModel: MainViewModel, settingsViewModel: SettingsViewModel) {
    val authState by AuthRepository.authStateFlow.collectAsStateWithLifecycle()
    val session = authState as? Authenticated
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val updateInfo = remember { mutableStateOf<AppUpdateInfo?>(null) }
    androidx.compose.runtime.LaunchedEffect(viewModel) { musicInitCoroutine(viewModel, context, updateInfo) }
    if (session == null) {
        AuthScreen(
            onLogin = { user, password -> submitForm(focusManager, 0, user, "", password, null) },
            onRegister = { user, email, password ->
                // RegisterCoroutine's request: AuthCallbacks(5) refuses a failed answer with the
                // server's message; a pending verification signs in only after the e-mailed code.
                submitForm(focusManager, 1, user, email, password) { u, p, e ->
                    NetworkClient.tryBackendsResult(true) { it.register(u, p, e, u) }
                        .toResult { AuthCallbacks(5).invoke(it); if (!it.requires_verification) AuthCallbacks(4).invoke(it); Unit }
                        .fold({ true to null }, { false to it.message })
                }.map {}
            },
            onVerifyLogin = { user, code ->
                // A complete answer is stored by AuthCallbacks(0), which moves authState on.
                NetworkClient.tryBackendsResult(true) { verifyLoginCall(it, user, code) }
                    .toResult { AuthCallbacks(0).invoke(it); Unit }
            },
            onResendLoginCode = { user -> AuthRepository.resendLoginCode(user).toResult() },
            onVerifyRegistration = { user, code ->
                // AuthCallbacks(6) refuses an answer without the account; (4) stores the session
                // and moves authState on.
                NetworkClient.tryBackendsResult(true) { verifyRegistrationCall(it, user, code) }
                    .toResult { AuthCallbacks(6).invoke(it); AuthCallbacks(4).invoke(it); Unit }
            },
            onResendRegistrationCode = { user -> AuthRepository.resendRegistrationCode(user).toResult() },
            showPostAuthPrompt = false,
            onPostAuthConfirm = {},
            onPostAuthDismiss = {},
        )
        return
    }
    if (!session.onboardingCompleted) {
        Onboarding(viewModel)
        return
    }
    val navController = rememberAppNavigator()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    SnackbarMessageEffect(snackbarHostState, viewModel)
    ConnectivityNotice(snackbarHostState, viewModel)
    val backStackEntry by navController.currentBackStackEntryAsState()
    // A party link (sonora://party?code=…, handed to the coordinator by MainActivity) opens the party screen with its code.
    val partyInvite = viewModel.partyCoordinator.partyInviteCode.collectAsStateWithLifecycle().value
    androidx.compose.runtime.LaunchedEffect(partyInvite) { PartyInviteEffect(navController, viewModel, mutableStateOf(partyInvite), null).invoke(this, null) }
    // A sonora:// link (MainActivity's pendingPartyInvite) opens search, liked songs or the party.
    val activity = context as? MainActivity
    val link = activity?.pendingPartyInvite?.collectAsStateWithLifecycle()?.value
    androidx.compose.runtime.LaunchedEffect(link) { DeepLinkEffect(navController, activity, mutableStateOf(link), null).invoke(this, null) }
    OfflineModeEffect(backStackEntry?.destination?.route, navController, settingsViewModel.offlineMode.collectAsStateWithLifecycle().value, snackbarHostState)
    val user = session.user
    val userProfile = UserProfile(id = user.id, name = user.display_name ?: user.username, avatarUrl = user.avatar_url.orEmpty(), bio = user.bio.orEmpty())
    // The main screen's states, as the first commit's HomeScreen takes them; the player's follow
    // the view model.
    val track = viewModel.currentTrack.collectAsStateWithLifecycle()
    val isPlaying = viewModel.isPlaying.collectAsStateWithLifecycle()
    val shuffle = viewModel.shuffleEnabled.collectAsStateWithLifecycle()
    val repeat = viewModel.repeatModeFlow.collectAsStateWithLifecycle()
    val queue = viewModel.queue.collectAsStateWithLifecycle()
    val starting = viewModel.isStartingPlayback.collectAsStateWithLifecycle()
    val states = remember { List(12) { mutableStateOf<Any?>(null) } }
    states[0].value = track.value
    states[1].value = isPlaying.value
    states[2].value = shuffle.value
    states[3].value = repeat.value != 0
    states[4].value = queue.value
    states[9].value = starting.value
    val playerExpanded = remember { mutableStateOf(false) }
    val dialogShown = remember { mutableStateOf(false) }
    val sheetTracks = remember { mutableStateOf<Any?>(emptyList<Any>()) }
    val favorite = remember { mutableStateOf(false) }
    // The pickers: local songs into the library, a playlist's cover (the playlist kept in states[8]).
    val pickAudio = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) {
        ImportActions(viewModel, context, 1).invoke(it)
    }
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val playlist = states[8].value as? Playlist
        if (uri != null && playlist != null) viewModel.setPlaylistCover(playlist, uri)
    }
    NotificationPermissionPrompt(settingsViewModel.notificationsEnabled.collectAsStateWithLifecycle().value)
    // Phone layout: the dock shown, no sidebar, the mini player and overlays over the routes.
    HomeScreen(
        true, true, backStackEntry?.destination?.route ?: "home", playerExpanded, scope, navController, snackbarHostState,
        true, 56f, 8f, states[0], false, userProfile, false, viewModel, settingsViewModel, pickAudio, pickImage, 80f,
        states[1], states[2], states[3], states[4], dialogShown, states[6], sheetTracks, states[8], states[9], favorite, updateInfo,
    ).invoke(currentComposer, 0)
}

private fun <T, R> NetworkResult<T>.toResult(transform: (T) -> R): Result<R> = when (this) {
    is NetworkResult.Success -> Result.success(transform(data))
    // A refused call shows the server's own message (or the repository's text for its status).
    is NetworkResult.Error -> Result.failure(IllegalStateException((cause as? Exception)?.let { AuthRepository.extractErrorMessage(it, message) } ?: message, cause))
    NetworkResult.Loading -> Result.failure(IllegalStateException())
}

private fun Pair<Boolean, String?>.toResult(): Result<Unit> =
    if (first) Result.success(Unit) else Result.failure(IllegalStateException(second.orEmpty()))

// The form's own submit (LoginSubmitAction): login (mode 0) refuses an empty field, else its
// LoginCoroutine signs in (AuthCallbacks 1 and 0) and tells whether a code is needed first;
// register (1) applies its name, e-mail and password rules, else its RegisterCoroutine hands them
// to [register]. The launch ends before this returns.
@Suppress("UNCHECKED_CAST")
private suspend fun submitForm(focusManager: FocusManager, mode: Int, user: String, email: String, password: String, register: AuthService?): Result<Boolean> {
    val error = mutableStateOf<String?>(null)
    val needsCode = mutableStateOf<Any?>(false)
    fun <T> state(value: T) = mutableStateOf(value)
    coroutineScope {
        LoginSubmitAction(
            focusManager, this, state(false), mutableIntStateOf(mode), state(user), error, state(email), state(password), register as Function4<Any?, Any?, Any?, Any?, Any?>?,
            state(""), state(null), state(null), state(false), null, mode == 1, null, state(null), state(null), state(null), needsCode, state(null),
        ).invoke()
    }
    return error.value?.let { Result.failure(IllegalArgumentException(it)) } ?: Result.success(needsCode.value == true)
}
