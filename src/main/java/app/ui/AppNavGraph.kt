/*
 * Registers the app's navigation destinations: an instance is a function over NavGraphBuilder, and
 * invoking it adds each route with its content object. Every content object is built from the
 * shared values held by the constructor: the view model, the current track, the navigator, the
 * click callbacks, the snackbar host and the coroutine scope. Routes with a {placeholder} declare
 * a string argument, which the content reads back from its NavBackStackEntry. Some content classes
 * serve two routes, told apart by an integer kind. Content that takes the composer by hand goes
 * through route() to get NavHost's content type.
 */
package app.ui

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.screens.UserProfileScreen
import app.search.fetchUserProfile
import kotlinx.coroutines.launch
import android.content.Context
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import app.dispatch2.AppNavigator
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import app.ui.artist.UiStateHolder
import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel

/**
 * All fields are read-only references taken when invoke runs. libraryState and libraryItems are
 * MutableState objects, so every route given them reads and writes the same state.
 */
class AppNavGraph(
    val viewModel: MainViewModel,
    val track: Track?,
    val isPlaying: Boolean,
    val navController: AppNavigator,
    val onArtistClick: (Any?) -> Unit,
    val onAlbumClick: (Any?) -> Unit,
    val onPlaylistClick: (Any?) -> Unit,
    val onTrackAction: (Any?) -> Unit,
    val context: Context,
    val libraryState: MutableState<Boolean>,
    val appRouter: UiStateHolder,
    val userProfile: UserProfile,
    val coroutineScope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    val isOwnLibrary: Boolean,
    val onLibraryItemClick: (Any?) -> Unit,
    val libraryItems: MutableState<Boolean>,
    val onRefresh: () -> Unit,
    val onPlaylistSelect: (Any?) -> Unit,
    val isPartyMode: Boolean,
    val onAlbumSelect: (Any?) -> Unit,
    val settingsStore: SettingsViewModel,
    val queueItems: List<Track>
) : (NavGraphBuilder) -> Unit {
    /**
     * Each pattern registered here must match the strings passed to navigate() elsewhere. For
     * example, "playlist_detail/" + Uri.encode(id) fills {playlistId} with one path segment.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(
            "home",
            content = StateRouteHome(
                viewModel,
                track,
                isPlaying,
                navController,
                onArtistClick,
                onAlbumClick,
                onPlaylistClick,
                onTrackAction,
                context,
                libraryState,
                appRouter,
                coroutineScope,
                snackbarHostState
            )
        )
        // BackStackEntry is built here with the profile and again for playlist_import with the
        // context; the argument lists pick different constructors.
        builder.composable(
            "party",
            content = BackStackEntry(viewModel, userProfile, navController)
        )
        // The lambda builds a new SearchScreen on each composition of the route. SearchScreen only
        // holds references, and the search state it shows comes from the view models' flows.
        builder.composable("search") {
            SearchScreen(
                viewModel,
                track,
                navController,
                onTrackAction,
                onArtistClick,
                onAlbumClick,
                onPlaylistClick
            ).renderSearchScreen()
        }
        // Kind 1 of the shared content; liked_songs below registers the same class with kind 0 and
        // no argument.
        builder.composable(
            "genre_detail/{genreName}",
            arguments = listOf(navArgument("genreName") { type = NavType.StringType }),
            content = GenreDetailRoute(
                viewModel,
                track,
                navController,
                onTrackAction,
                onArtistClick,
                onAlbumClick,
                onPlaylistClick,
                1
            )
        )
        // Kind 1 reads "username" from this route's arguments. friend_profile below declares no
        // argument, because kind 0 takes the username from the loaded overlay profile instead.
        builder.composable(
            "user_profile/{username}",
            arguments = listOf(navArgument("username") { type = NavType.StringType }),
            content = UserProfileRoute(viewModel, navController, context, libraryState, appRouter, 1)
        )
        // Opened by the community screen once the friend's profile is loaded.
        builder.composable(
            "friend_profile",
            content = UserProfileRoute(viewModel, navController, context, libraryState, appRouter, 0)
        )
        // NavRouteBuilder's content receives the composer as a parameter, so route() supplies
        // currentComposer and 0 to fit the composable slot.
        builder.composable(
            "artist_detail/{artistId}",
            arguments = listOf(navArgument("artistId") { type = NavType.StringType }),
            content = route(NavRouteBuilder(
                viewModel,
                track,
                navController,
                coroutineScope,
                snackbarHostState,
                onTrackAction,
                onArtistClick,
                onAlbumClick,
                onPlaylistClick
            ))
        )
        // Gets both the isOwnLibrary flag and the shared libraryItems state along with the library
        // click callback.
        builder.composable(
            "library",
            content = PartyNowPlayingRoute(
                viewModel,
                track,
                userProfile,
                isOwnLibrary,
                navController,
                onLibraryItemClick,
                onTrackAction,
                libraryItems
            )
        )
        // Same class as party, with the context in place of the user profile.
        builder.composable(
            "playlist_import",
            content = BackStackEntry(viewModel, navController, context)
        )
        // A second NavRouteBuilder constructor, with context, profile and libraryState, also
        // adapted through route().
        builder.composable(
            "profile",
            content = route(NavRouteBuilder(
                viewModel,
                context,
                userProfile,
                track,
                navController,
                onTrackAction,
                onArtistClick,
                onAlbumClick,
                onPlaylistClick,
                libraryState
            ))
        )
        // Kind 0 of StatsScreenLambda, with no route argument.
        builder.composable(
            "listening_stats",
            content = StatsScreenLambda(0, viewModel, navController)
        )
        // NavDestinationContent is built from different argument lists for community, settings,
        // player and queue; here it gets the scope and the shared libraryItems state.
        builder.composable(
            "community",
            content = NavDestinationContent(viewModel, coroutineScope, navController, libraryItems)
        )
        builder.composable(
            "liked_songs",
            content = GenreDetailRoute(
                viewModel,
                track,
                navController,
                onTrackAction,
                onArtistClick,
                onAlbumClick,
                onPlaylistClick,
                0
            )
        )
        // The playlist page is the only route given both isPlaying and isPartyMode, plus the
        // refresh and playlist-select callbacks.
        builder.composable(
            "playlist_detail/{playlistId}",
            arguments = listOf(navArgument("playlistId") { type = NavType.StringType }),
            content = playlistRoute(
                viewModel,
                track,
                context,
                libraryState,
                appRouter,
                onRefresh,
                coroutineScope,
                snackbarHostState,
                navController,
                onPlaylistSelect,
                onTrackAction,
                onArtistClick,
                onAlbumClick,
                onPlaylistClick,
                isPlaying,
                isPartyMode
            )
        )
        // Album content takes the navigator before the track, unlike most builders here, plus the
        // album-select callback.
        builder.composable(
            "album_detail/{albumId}",
            arguments = listOf(navArgument("albumId") { type = NavType.StringType }),
            content = albumDetailScreen(
                viewModel,
                navController,
                track,
                context,
                libraryState,
                appRouter,
                coroutineScope,
                snackbarHostState,
                onTrackAction,
                onArtistClick,
                onAlbumClick,
                onPlaylistClick,
                onAlbumSelect
            )
        )
        // The only route handed the settings view model.
        builder.composable(
            "settings",
            content = NavDestinationContent(settingsStore, userProfile, viewModel, navController)
        )
        // The player screen is the only route with its own transitions
        builder.composable(
            "player",
            enterTransition = { slideInVertically(initialOffsetY = { it }) },
            exitTransition = { fadeOut() },
            popEnterTransition = { fadeIn() },
            popExitTransition = { slideOutVertically(targetOffsetY = { it }) },
            content = NavDestinationContent(track, viewModel, navController, onTrackAction)
        )
        // The lyrics destination is added by an extension on the builder rather than a composable
        // call in this method.
        builder.LyricsScreenRoute(viewModel, track, isPlaying, navController)
        // Receives the queueItems list as it was when this graph object was built.
        builder.composable(
            "queue",
            content = NavDestinationContent(viewModel, track, queueItems, navController)
        )
    }
}

/** Route content written with the composer passed by hand ([NavRouteBuilder]), as NavHost content. */
private fun route(
    content: (AnimatedContentScope, NavBackStackEntry, androidx.compose.runtime.Composer, Int) -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { content(this, it, currentComposer, 0) }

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
    /**
     * Reads the overlay profile flow for both kinds, even though kind 1 never shows it.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val friendProfile by viewModel.profileState.overlayProfile.collectAsStateWithLifecycle()
        // A missing argument or a null overlay profile gives an empty username rather than null.
        val username = if (kind == 0) friendProfile?.username.orEmpty()
        else entry.arguments?.getString("username").orEmpty()
        // Kind 1: the search coordinator's user profile, as the first commit's fetchUserProfile loads it.
        val search = viewModel.searchViewModel
        // The fetched profile and the loading flag both come from the search coordinator, not from
        // a state local to this route.
        val loaded by search.selectedUserFlow.collectAsStateWithLifecycle()
        val isLoading by search.loading.collectAsStateWithLifecycle()
        // Fetches launched from this scope are cancelled when the route leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // For kind 1, a loaded profile is shown only when its username matches ignoring case. For
        // example, a loaded "Anna" shows for the argument "anna", while a profile left over from
        // an earlier search for another name gives null.
        UserProfileScreen(
            username,
            if (kind == 0) friendProfile else loaded?.takeIf { it.username.equals(username, ignoreCase = true) },
            isLoading,
            { name ->
                if (kind != 0 && name.isNotBlank()) coroutineScope.launch { fetchUserProfile(search, name) }
            },
            { navController.popBackStack() },
            { playlist ->
                viewModel.selectedPlaylistState.value = playlist
                // The playlist is stored on the view model first, and then the route opens with
                // the id encoded, so spaces or slashes stay inside the single {playlistId}
                // segment.
                navController.navigate("playlist_detail/" + Uri.encode(playlist.id))
            },
            { track, tracks -> viewModel.playTrack(track, tracks) },
            // "Avvia party": the Pro gate that opens the party screen or shows the upsell on appRouter.
            { F4.q_2(context, navController, appRouter, libraryState).invoke() },
        )
    }
}

/**
 * Route content of `genre_detail/{genreName}` (kind 1, the genre page) and `liked_songs` (kind 0,
 * the liked tracks): the first commit's [NavComposable], under the name the graph gives it.
 */
typealias GenreDetailRoute = NavComposable
