/*
 * Draws one of two navigation destinations, picked by kind: 0 is the library screen and any other
 * value is the artist screen. Each secondary constructor fixes kind. The constructor also decides
 * what profileOrScope and flagOrSnackbar hold: a UserProfile and a g0_2 flag for kind 0, or an
 * h8.B_2 coroutine scope and a b2_2 snackbar for kind 1. invoke casts these two fields by kind, so
 * a mismatched pair throws ClassCastException. In both branches, invoke first reads state from the
 * view model into local values. It then builds the screen's callbacks, each inside its own
 * composer.X group, and passes the values and callbacks to the screen.
 */
package app.ui

import A0.g0_2
import A0.s_2
import T3.A_2
import T3.j_2
import android.content.Context
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile
import callbacks.StatelessAction
import components.CallbackWrapper
import app.auth.AuthRepository
import k8.h0_2
import app.home.NavigationAction
import screens.ArtistScreen
import app.ui.screens.LibraryScreen
import app.sync.SyncState
import v0.b2_2
import viewmodel.MainViewModel
import app.viewmodel.ViewModelCallback
import A0.*
import app.viewmodel.ViewModelAction
import T3.U
import T3.a

/** Content of two navigation destinations, selected by [kind]. */
class NavRouteBuilder private constructor(
    val kind: Int,
    val viewModel: MainViewModel,
    val profileOrScope: Any?,
    val currentTrack: Track?,
    val navController: A_2,
    val itemCallback: (Any?) -> Unit,
    val openCallback: (Any?) -> Unit,
    val detailCallback: (Any?) -> Unit,
    val extraCallback: (Any?) -> Unit,
    val flagOrSnackbar: Any?,
) : (X.m_2, j_2, s_2, Int) -> Unit {

    /**
     * Builds a kind 0 (library) route. profile is stored in profileOrScope and refreshing in
     * flagOrSnackbar; invoke reads refreshing's value as one of the two inputs to the Pro check.
     */
    constructor(
        viewModel: MainViewModel,
        context: Context,
        profile: UserProfile?,
        track: Track?,
        navController: A_2,
        itemCallback: (Any?) -> Unit,
        openCallback: (Any?) -> Unit,
        detailCallback: (Any?) -> Unit,
        extraCallback: (Any?) -> Unit,
        refreshing: g0_2<*>,
    ) : this(0, viewModel, profile, track, navController, itemCallback, openCallback, detailCallback, extraCallback, refreshing)

    /**
     * Builds a kind 1 (artist) route. scope is stored in profileOrScope and snackbar in
     * flagOrSnackbar; the artist branch passes both to the follow toggle.
     */
    constructor(
        viewModel: MainViewModel,
        track: Track?,
        navController: A_2,
        scope: h8.B_2,
        snackbar: b2_2,
        itemCallback: (Any?) -> Unit,
        openCallback: (Any?) -> Unit,
        detailCallback: (Any?) -> Unit,
        extraCallback: (Any?) -> Unit,
    ) : this(1, viewModel, scope, track, navController, itemCallback, openCallback, detailCallback, extraCallback, snackbar)

    /**
     * Only kind 0 takes the library branch; any other value falls to the artist branch.
     */
    override fun invoke(scope: X.m_2, entry: j_2, composer: s_2, changed: Int) {
        when (kind) {
            0 -> {
                val viewModel = viewModel
                // itemsState and playlistsState both read library.playlists. items is the list
                // itself, and playlistCount is that list's size.
                val tracksState = s1.m_2.m(viewModel.recentlyPlayedTracks, composer, 0)
                val library = viewModel.library
                val itemsState = s1.m_2.m(library.playlists, composer, 0)
                val likedIdsState = s1.m_2.m(library.likedTrackIds, composer, 0)
                val playlistsState = s1.m_2.m(library.playlists, composer, 0)
                // playerState reads the cloud sync state; below it is cast to SyncState? and
                // passed on as playback.
                val playerState = s1.m_2.m(viewModel.cloudSync.syncState, composer, 0)
                // Pro shows when either the route's flag or the account's Pro tier is set. Both
                // values must be non-null Booleans or the casts throw.
                val isPro = (flagOrSnackbar as g0_2<*>).value as Boolean ||
                        (AuthRepository.proState as h0_2<*>).value as Boolean
                // tracks, items, likedIds and playback may be null, but the two counts cast to
                // non-null Set and List. A null liked-id set or playlist list therefore throws
                // here instead of counting as 0. For example, 4 liked ids and 2 playlists give
                // likedCount 4 and playlistCount 2.
                val tracks = tracksState.value as List<*>?
                val items = itemsState.value as List<*>?
                val likedCount = (likedIdsState.value as Set<*>).size
                val playlistCount = (playlistsState.value as List<*>).size
                // currentTrackId is null when no track is current, so the screen gets no id to
                // mark.
                val currentTrackId = currentTrack?.id
                val likedIds = likedIdsState.value as Set<*>?
                val playback = playerState.value as SyncState?

                composer.X(-628023262)
                val navController = navController
                val navChanged = composer.i(navController)
                var navigationAction = composer.L()
                val empty = A0.l.a
                // The stored action is rebuilt and written back with i0 only when
                // composer.i(navController) reports true or the slot still holds the empty marker.
                // In every other pass the earlier instance is reused.
                if (navChanged || navigationAction === empty) {
                    // The three navigation callbacks come from T3.l on the same nav controller and
                    // differ only in the number passed: 15, 16 and 17.
                    navigationAction = T3.l(navController, 15)
                    composer.i0(navigationAction)
                }
                val onNavigation = navigationAction as () -> Unit

                composer.p(false)
                composer.X(-628021020)
                var staticAction = composer.L()
                // No input is checked here, so StatelessAction(8) is built only while the slot
                // still holds the empty marker.
                if (staticAction === empty) {
                    staticAction = StatelessAction(8)
                    composer.i0(staticAction)
                }
                val onStatic = staticAction as () -> Unit

                composer.p(false)
                composer.X(-628019569)
                val secondNavChanged = composer.i(navController)
                var secondNavigationAction = composer.L()
                if (secondNavChanged || secondNavigationAction === empty) {
                    secondNavigationAction = T3.l(navController, 16)
                    composer.i0(secondNavigationAction)
                }
                val onSecondNavigation = secondNavigationAction as () -> Unit

                composer.p(false)
                composer.X(-628016940)
                val thirdNavChanged = composer.i(navController)
                var thirdNavigationAction = composer.L()
                if (thirdNavChanged || thirdNavigationAction === empty) {
                    thirdNavigationAction = T3.l(navController, 17)
                    composer.i0(thirdNavigationAction)
                }
                val onThirdNavigation = thirdNavigationAction as () -> Unit

                composer.p(false)
                composer.X(-628014253)
                // `or` does not short-circuit, so both composer.i and composer.g run on every
                // pass, even when the first already returned true.
                val playChanged = composer.i(viewModel) or composer.g(tracksState)
                var playFromList = composer.L()
                if (playChanged || playFromList === empty) {
                    // Kind 0 of TrackListAction plays the tapped track with the recently played
                    // list as the queue. That list is read from tracksState when the tap happens,
                    // not when the action is built.
                    playFromList = TrackListAction(0, tracksState, viewModel)
                    composer.i0(playFromList)
                }
                val onPlayFromList = playFromList as (Any?) -> Unit

                composer.p(false)
                composer.X(-628011647)
                val viewModelChanged = composer.i(viewModel)
                var viewModelAction = composer.L()
                if (viewModelChanged || viewModelAction === empty) {
                    // ViewModelAction is rebuilt whenever the view-model check reports a change;
                    // the number 5 passed with it is fixed.
                    viewModelAction = ViewModelAction(viewModel, 5)
                    composer.i0(viewModelAction)
                }
                val onViewModelAction = viewModelAction as (Any?) -> Unit

                composer.p(false)
                composer.X(-628009418)
                val routeChanged = composer.i(navController)
                var routeAction = composer.L()
                if (routeChanged || routeAction === empty) {
                    routeAction = NavigationAction(navController, 8)
                    composer.i0(routeAction)
                }
                val onRoute = routeAction as (Any?) -> Unit
                composer.p(false)

                composer.X(-628004480)
                val itemCallback = itemCallback
                val callbackChanged = composer.g(itemCallback)
                var wrappedCallback = composer.L()
                if (callbackChanged || wrappedCallback === empty) {
                    // The wrapper is rebuilt only when itemCallback fails composer.g's check, so a
                    // new lambda from the caller yields a new wrapper.
                    wrappedCallback = CallbackWrapper(itemCallback, 2)
                    composer.i0(wrappedCallback)
                }
                val onWrappedItem = wrappedCallback as (Any?) -> Unit

                composer.p(false)
                composer.X(-627996883)
                val tripleChanged = composer.i(viewModel)
                var viewModelCallback = composer.L()
                if (tripleChanged || viewModelCallback === empty) {
                    // The result is cast to a three-argument function, and LibraryScreen receives
                    // it in that form.
                    viewModelCallback = ViewModelCallback(1, viewModel)
                    composer.i0(viewModelCallback)
                }
                val onViewModelCallback = viewModelCallback as (Any?, Any?, Any?) -> Unit

                composer.p(false)
                composer.X(-627992448)
                val loadChanged = composer.i(viewModel)
                var loadAction = composer.L()
                if (loadChanged || loadAction === empty) {
                    // The loader suspends until the backend returns the account's signed-in
                    // devices. It is built once per view model and run by whichever coroutine
                    // LibraryScreen starts.
                    val load: suspend () -> Any? = { trackLoadCoroutine(viewModel) }
                    loadAction = load
                    composer.i0(loadAction)
                }
                val onLoad = loadAction as suspend () -> Any?

                composer.p(false)
                composer.X(-627990346)
                val loadByIdChanged = composer.i(viewModel)
                var loadByIdAction = composer.L()
                if (loadByIdChanged || loadByIdAction === empty) {
                    // Takes a device id and suspends until that device has been signed out of the
                    // account.
                    val loadById: suspend (String) -> Any? = { idLoadCoroutine(it, viewModel) }
                    loadByIdAction = loadById
                    composer.i0(loadByIdAction)
                }
                val onLoadById = loadByIdAction as suspend (String) -> Any?
                composer.p(false)

                // profileOrScope is cast to UserProfile? here, which holds only for routes made by
                // the kind 0 constructor.
                LibraryScreen(
                    profileOrScope as UserProfile?,
                    tracks,
                    items,
                    likedCount,
                    playlistCount,
                    currentTrackId,
                    likedIds,
                    isPro,
                    playback,
                    onNavigation,
                    onStatic,
                    onSecondNavigation,
                    onThirdNavigation,
                    onPlayFromList,
                    onViewModelAction,
                    onRoute,
                    onWrappedItem,
                    openCallback,
                    detailCallback,
                    extraCallback,
                    onViewModelCallback,
                    onLoad,
                    onLoadById,
                    composer,
                    0,
                )
            }
            else -> {
                // artistId becomes "" when the entry has no arguments or no artistId key. The load
                // effect still runs with that empty id.
                val arguments = entry.U.a()
                val artistId = arguments?.getString("artistId") ?: ""

                val viewModel = viewModel
                val artistState = s1.m_2.m(viewModel.artistDetails.artist, composer, 0)
                val topTracksState = s1.m_2.m(viewModel.artistDetails.topTracks, composer, 0)
                val fanPicksState = s1.m_2.m(viewModel.artistDetails.fanPicks, composer, 0)
                val releasesState = s1.m_2.m(viewModel.artistDetails.releases, composer, 0)
                val library = viewModel.library
                val followedArtistsState = s1.m_2.m(library.followedArtists, composer, 0)
                val likedIdsState = s1.m_2.m(library.likedTrackIds, composer, 0)

                composer.X(-628260915)
                // The artist load effect is rebuilt when artistId, the artist state or the view
                // model changes; the three checks are joined with the non-short-circuit or.
                val artistChanged = composer.g(artistId) or composer.g(artistState) or composer.i(viewModel)
                var artistEffect = composer.L()
                val empty = A0.l.a
                if (artistChanged || artistEffect === empty) {
                    // The trailing null is passed as ArtistLoadEffect's last constructor argument.
                    artistEffect = ArtistLoadEffect(artistId, viewModel, artistState, null)
                    composer.i0(artistEffect)
                }
                val onArtistEffect = artistEffect as suspend h8.B_2.() -> Unit
                composer.p(false)
                // The effect goes to A0.b_2.e with artistId as the final argument.
                A0.b_2.e(composer, onArtistEffect, artistId)

                val topTracks = topTracksState.value as List<*>?
                composer.X(-628247177)
                // The top-tracks effect is rebuilt when topTracksState or the view model changes.
                // It is then passed to A0.b_2.e together with the current topTracks list.
                val topTracksChanged = composer.g(topTracksState) or composer.i(viewModel)
                var topTracksEffect = composer.L()
                if (topTracksChanged || topTracksEffect === empty) {
                    topTracksEffect = TopTracksEffect(topTracksState, viewModel, null)
                    composer.i0(topTracksEffect)
                }
                val onTopTracksEffect = topTracksEffect as suspend h8.B_2.() -> Unit
                composer.p(false)
                A0.b_2.e(composer, onTopTracksEffect, topTracks)

                // An artist counts as followed when a followed artist has the same non-blank id
                // or the same name, ignoring case.
                val shownArtist = artistState.value as Artist?
                val isFollowed = shownArtist != null &&
                        (followedArtistsState.value as List<Artist>).any {
                            (!shownArtist.id.isBlank() && it.id == shownArtist.id) ||
                                    it.name.equals(shownArtist.name, ignoreCase = true)
                        }

                // artist re-reads the same state as shownArtist and may be null before the load
                // effect fills it.
                val artist = artistState.value as Artist?
                val topTrackList = topTracksState.value as List<*>?
                val releases = releasesState.value as List<*>?
                val fanPicks = fanPicksState.value as List<*>?
                val likedIds = likedIdsState.value as Set<*>?
                val currentTrackId = currentTrack?.id

                composer.X(-628199006)
                val navController = navController
                val navChanged = composer.i(navController)
                var navigationAction = composer.L()
                if (navChanged || navigationAction === empty) {
                    // The back or up callback is built from the nav controller and rebuilt only
                    // when the controller check reports a change.
                    navigationAction = NavControllerAction(navController, 5)
                    composer.i0(navigationAction)
                }
                val onNavigation = navigationAction as () -> Unit

                composer.p(false)
                composer.X(-628196829)
                val playChanged = composer.i(viewModel) or composer.g(topTracksState)
                var playTopTrack = composer.L()
                if (playChanged || playTopTrack === empty) {
                    // Kind 3 queues at most the first five top tracks; tapping with a null
                    // top-tracks list throws inside the action.
                    playTopTrack = TrackListAction(3, topTracksState, viewModel)
                    composer.i0(playTopTrack)
                }
                val onPlayTopTrack = playTopTrack as (Any?) -> Unit
                composer.p(false)

                composer.X(-628192698)
                val playAllChanged = composer.g(topTracksState) or composer.i(viewModel)
                var playAll = composer.L()
                if (playAllChanged || playAll === empty) {
                    // The play-all action reads topTracksState each time it runs, so it uses the
                    // list as it stands when tapped.
                    playAll = ListStateAction(2, topTracksState, viewModel)
                    composer.i0(playAll)
                }
                val onPlayAll = playAll as () -> Unit

                composer.p(false)
                composer.X(-628186367)
                val openChanged = composer.i(viewModel) or composer.i(navController)
                var openAction = composer.L()
                if (openChanged || openAction === empty) {
                    // This action depends on both the view model and the nav controller, so a
                    // change in either rebuilds it.
                    openAction = ViewModelNavAction(viewModel, navController, 5)
                    composer.i0(openAction)
                }
                val onOpen = openAction as (Any?) -> Unit

                composer.p(false)
                composer.X(-628180351)
                val viewModelChanged = composer.i(viewModel)
                var viewModelAction = composer.L()
                if (viewModelChanged || viewModelAction === empty) {
                    viewModelAction = ViewModelAction(viewModel, 23)
                    composer.i0(viewModelAction)
                }
                val onViewModelAction = viewModelAction as (Any?) -> Unit
                composer.p(false)

                composer.X(-628219096)
                // The follow toggle is rebuilt when the followed-artists state, the view model,
                // the coroutine scope or the snackbar changes. The casts below hold only for
                // routes made by the kind 1 constructor.
                val followStateChanged = composer.g(followedArtistsState) or composer.i(viewModel)
                val coroutineScope = profileOrScope as h8.B_2
                val scopeChanged = followStateChanged or composer.i(coroutineScope)
                val snackbar = flagOrSnackbar as b2_2
                val followChanged = scopeChanged or composer.g(snackbar)
                var followAction = composer.L()
                if (followChanged || followAction === empty) {
                    // The new action is stored with i0 first and then used, the same end result as
                    // the other blocks, which assign first and then store.
                    val action = LibraryToggleAction(viewModel, coroutineScope, followedArtistsState, snackbar, 1)
                    composer.i0(action)
                    followAction = action
                }
                val onFollow = followAction as (Any?) -> Unit
                composer.p(false)

                composer.X(-628178036)
                val itemCallback = itemCallback
                val callbackChanged = composer.g(itemCallback)
                var wrappedCallback = composer.L()
                if (callbackChanged || wrappedCallback === empty) {
                    // Same wrapping as in the library branch, but with 8 instead of 2 passed to
                    // CallbackWrapper.
                    wrappedCallback = CallbackWrapper(itemCallback, 8)
                    composer.i0(wrappedCallback)
                }
                val onWrappedItem = wrappedCallback as (Any?) -> Unit
                composer.p(false)

                // isFollowed is computed on each pass from the two current states, so the follow
                // button updates once either the artist or the followed list changes.
                ArtistScreen(
                    artist,
                    topTrackList,
                    releases,
                    fanPicks,
                    likedIds,
                    currentTrackId,
                    onNavigation,
                    onPlayTopTrack,
                    onPlayAll,
                    onOpen,
                    onViewModelAction,
                    isFollowed,
                    onFollow,
                    onWrappedItem,
                    openCallback,
                    detailCallback,
                    extraCallback,
                    composer,
                    0,
                )
            }
        }
    }
}
