/*
 * A single composable function object draws one of four navigation screens, chosen by the kind
 * code that its secondary constructor fixes. invoke switches on kind and casts subject and payload
 * back to the types that constructor stored. Kind 0 is friends, 1 is settings and 2 is track
 * details; any other kind is the queue. Each branch collects view model flows as lifecycle-aware
 * state and hands their current values to the screen. The callbacks call the view model and then
 * drive the NavHostController, and since the casts are unchecked, each kind must stay paired with
 * the values its constructor stores.
 */
package app.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.components.FriendsScreen
import app.ui.player.TrackDetailsScreen
import app.ui.screens.QueueScreen
import app.ui.screens.SettingsScreen
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Content of one navigation destination; [kind] selects the screen and decides
 * what [subject] and [payload] hold.
 */
internal class NavDestinationContent private constructor(
    val kind: Int,
    val viewModel: MainViewModel,
    val controller: NavHostController,
    val subject: Any?,
    val payload: Any?
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Kind 3: subject holds the current track and payload the queue list; invoke reaches it
     * through the else branch.
     */
    constructor(
        viewModel: MainViewModel,
        currentTrack: Track?,
        queue: List<Track>,
        controller: NavHostController
    ) : this(3, viewModel, controller, currentTrack, queue)

    /**
     * Kind 0: subject is the scope that launches the suspend calls behind the friend callbacks,
     * and payload is the flag that decides whether the overlay profile is passed on.
     */
    constructor(
        viewModel: MainViewModel,
        scope: CoroutineScope,
        controller: NavHostController,
        friendsShowPrivateTarget: MutableState<Boolean>
    ) : this(0, viewModel, controller, scope, friendsShowPrivateTarget)

    /**
     * Kind 1: subject is the settings view model and payload the profile given to the settings
     * screen.
     */
    constructor(
        settings: SettingsViewModel,
        profile: UserProfile,
        viewModel: MainViewModel,
        controller: NavHostController
    ) : this(1, viewModel, controller, settings, profile)

    /**
     * Kind 2: subject is a nullable track and payload the callback that the screen's track action
     * forwards, along with that track.
     */
    constructor(
        track: Track?,
        viewModel: MainViewModel,
        controller: NavHostController,
        onTrackClick: (Track) -> Unit
    ) : this(2, viewModel, controller, track, onTrackClick)

    /**
     * The suppression covers the casts to MutableState<Boolean>, a function type and List<Track>,
     * whose type arguments erasure leaves unchecked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> {
                // Keyed on Unit, the effect starts friend updates once when the destination enters
                // composition and stops them when it leaves, so recomposition does not restart
                // them.
                DisposableEffect(Unit) {
                    viewModel.startFriendsUpdates()
                    onDispose { viewModel.stopFriendsUpdates() }
                }
                // Collection pauses below the STARTED lifecycle state by default, so these values
                // can lag while the screen is in the background.
                val selectedTracks = viewModel.friendsState.selectedTracks.collectAsStateWithLifecycle()
                val selectedAlbums = viewModel.friendsState.selectedAlbums.collectAsStateWithLifecycle()
                val selectedArtists = viewModel.friendsState.selectedArtists.collectAsStateWithLifecycle()
                val friends = viewModel.friendsState.friends.collectAsStateWithLifecycle()
                val requests = viewModel.friendsState.requests.collectAsStateWithLifecycle()
                val loading = viewModel.friendsState.loading.collectAsStateWithLifecycle()
                val error = viewModel.friendsState.error.collectAsStateWithLifecycle()
                val overlayProfile = viewModel.profileState.overlayProfile.collectAsStateWithLifecycle()
                // While this flag is false, takeIf passes null for the overlay profile, which
                // hides the overlay even when the view model holds one.
                val friendsShowPrivateTarget = payload as MutableState<Boolean>
                val scope = subject as CoroutineScope
                FriendsScreen(
                    selectedTracks.value,
                    selectedAlbums.value,
                    selectedArtists.value,
                    friends.value,
                    requests.value,
                    loading.value,
                    error.value,
                    overlayProfile.value.takeIf { friendsShowPrivateTarget.value },
                    { viewModel.searchFriends(it) },
                    { viewModel.refreshFriends() },
                    { scope.launch { viewModel.sendFriendRequest(it) } },
                    { friendId, itemType, itemId -> scope.launch { viewModel.shareWithFriend(friendId, itemType, itemId) } },
                    { scope.launch { viewModel.removeFriend(it) } },
                    { requestId, accept -> scope.launch { viewModel.respondToFriendRequest(requestId, accept) } },
                    {
                        // Navigation runs in the same coroutine after loadFriendProfile returns,
                        // so friend_profile opens only once the load call finishes; if the call
                        // throws, no navigation happens.
                        scope.launch {
                            viewModel.loadFriendProfile(it)
                            controller.navigate("friend_profile")
                        }
                    },
                    { controller.navigate("track/$it") },
                    { viewModel.clearFriendsError() },
                    { viewModel.dismissProfileOverlay() },
                    { controller.popBackStack() },
                    null
                )
            }
            1 -> {
                // Each settings flow becomes its own state, so a change in one setting recomposes
                // only the readers of that value.
                val settings = subject as SettingsViewModel
                val notificationsEnabled = settings.notificationsEnabled.collectAsStateWithLifecycle()
                val autoplayEnabled = settings.autoplayEnabled.collectAsStateWithLifecycle()
                val offlineMode = settings.offlineMode.collectAsStateWithLifecycle()
                val audioQuality = settings.audioQuality.collectAsStateWithLifecycle()
                val backupInProgress = settings.backupInProgress.collectAsStateWithLifecycle()
                val theme = settings.theme.collectAsStateWithLifecycle()
                SettingsScreen(
                    payload as UserProfile,
                    notificationsEnabled.value,
                    autoplayEnabled.value,
                    offlineMode.value,
                    theme.value,
                    audioQuality.value,
                    backupInProgress.value,
                    viewModel,
                    { settings.setNotificationsEnabled(it) },
                    { settings.setAutoplayEnabled(it) },
                    { settings.setOfflineMode(it) },
                    { controller.popBackStack() },
                    { fileName: String, onDone: (Boolean) -> Unit ->
                        settings.backupInProgress.value = true
                        // The flag is set before the backup starts and cleared in the completion
                        // callback before onDone runs; if the callback never fires, the flag stays
                        // true.
                        viewModel.createBackupInExternalStorage(fileName) { settings.backupInProgress.value = false; onDone(it) }
                    },
                    {
                        // The theme is saved in settings and also applied through the main view
                        // model, so both hold the new value.
                        settings.setTheme(it)
                        viewModel.applyTheme(it)
                    },
                    { settings.setAudioQuality(it) },
                    { settings.setDownloadQuality(it) },
                    { viewModel.clearCache() },
                    viewModel::restoreBackupFromExternalStorage,
                    { controller.navigate("login") },
                    settings,
                    { controller.navigate("playlist_import") }
                )
            }
            2 -> {
                // A null track draws nothing for this destination.
                val track = subject as Track?
                if (track != null) {
                    val onTrackClick = payload as (Track) -> Unit
                    TrackDetailsScreen(
                        track,
                        viewModel,
                        { controller.popBackStack() },
                        { controller.navigate("queue") },
                        { controller.navigate("lyrics") },
                        { onTrackClick(track) },
                        {
                            // This action and the two after it each act on the shown track and
                            // then pop the back stack, which closes the details screen.
                            viewModel.playNext(track)
                            controller.popBackStack()
                        },
                        {
                            viewModel.addToQueue(track)
                            controller.popBackStack()
                        },
                        {
                            viewModel.toggleLike(track.id)
                            controller.popBackStack()
                        }
                    )
                }
            }
            else -> {
                // The liked ids are read as a plain value each recomposition, so the queue screen
                // redraws whenever the liked set changes.
                val likedIds = viewModel.library.likedIds.collectAsStateWithLifecycle().value
                // This list is fixed by the constructor; playFromQueue, saving a playlist and
                // downloading filter it, while reordering reads the view model's live queue
                // instead.
                val queue = payload as List<Track>
                // As an example of the reorder offset, with the current track at index 2 a move
                // from 0 to 3 becomes reorderQueue(3, 6); if no track matches, indexOfFirst yields
                // -1 and the offset becomes 0.
                QueueScreen(
                    subject as Track?,
                    payload as List<Track>,
                    likedIds,
                    { controller.popBackStack() },
                    { viewModel.playFromQueue(queue, it) },
                    { viewModel.toggleLike(it.id) },
                    { viewModel.removeFromQueue(it) },
                    { viewModel.clearQueue() },
                    // The screen counts from the entry after the current track; the view model from the queue's start.
                    { from: Int, to: Int -> (viewModel.queue.value.indexOfFirst { it.id == viewModel.currentTrack.value?.id } + 1).let { viewModel.reorderQueue(it + from, it + to) } },
                    { viewModel.showTrackInfo(it) },
                    { viewModel.playNext(it) },
                    { ids: Set<String> -> viewModel.removeFromQueue(ids) },
                    { ids ->
                        // The selected tracks become a new playlist in the library.
                        val picked = queue.filter { it.id in ids }
                        // The id is "queue_" followed by the current epoch milliseconds. Tracks
                        // keep queue order rather than selection order, the cover comes from the
                        // first picked track or is empty when none match, and trackCount equals
                        // the number picked.
                        viewModel.savePlaylistToLibrary(
                            Playlist("queue_" + System.currentTimeMillis(), "Dalla coda", "", picked.firstOrNull()?.coverUrl ?: "", trackCount = picked.size, tracks = picked)
                        )
                    },
                    { ids -> viewModel.downloadTracks(queue.filter { it.id in ids }) }
                )
            }
        }
    }
}
