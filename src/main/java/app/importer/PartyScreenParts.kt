// The names PartyScreenLambda and RoomActionLambda read in another form: aliases, and the restart calls with the Composer passed by hand.
package app.importer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.compose.DialogNavigator
import app.party.ui.PartyComposables
import app.ui.screens.AppScreens
import app.ui.screens.runWith
import app.ui.screens2.StatsComposables
import app.sync.LibraryRepository
import app.viewmodel.PartyStateViewModel
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.TrackListeningStat
import com.example.spotifyclone.network.UserDeviceDto

/** The navigator whose dialog entries PartyScreenLambda 0 keeps (DialogHost's dialogNavigator). */
typealias EntryTracker = DialogNavigator

/** The signed-in user's profile (LibraryRepository.profile). */
val LibraryRepository.userProfile get() = profile

/** The party the view model runs (its PartyCoordinator: createParty). */
val PartyStateViewModel.partyService get() = coordinator

/** ItemContentTypeProvider over a list read as List<Any?>. */
@Suppress("UNCHECKED_CAST")
internal fun ItemContentTypeProvider(items: List<Any?>, kind: Int) =
    app.ui.screens2.ItemContentTypeProvider(items as List<Any>, kind)

/** ArtistListItem as a lazy row's content (LazyItemScope, index, Composer, changed) over untyped captures. */
@Suppress("UNCHECKED_CAST")
internal fun ArtistListItem(artists: List<Any?>, libraryNames: Map<Any?, Any?>, onArtistClick: Function1<Any?, Any?>, kind: Int): (LazyItemScope, Int, Composer, Int) -> Unit {
    val item = app.ui.screens2.ArtistListItem(artists as List<Artist>, libraryNames as Map<String, *>, onArtistClick as (Artist) -> Unit, kind)
    return { scope, index, composer, _ -> runWith(composer) { item(scope, index) } }
}

/** The stats' top track card (TopTrackHeader, reached as StatsComposables.drawStatRow) with the caller's composer. */
fun StatsComposables.TopTrackHeader(stat: TrackListeningStat, onClick: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    runWith(composer) { drawStatRow(stat, onClick) }

/** The party's message card with the caller's composer. */
fun PartyComposables.Companion.MessageCard(icon: ImageVector, text: String, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    runWith(composer) { app.party.ui.MessageCard(icon, text) }

/** The bottom dock with the caller's composer. */
fun PartyComposables.Companion.NavigationDock(currentActivePage: String?, onNavigate: (String?) -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    runWith(composer) { NavigationDock(currentActivePage, onNavigate) }

/** A signed-in device's row with the caller's composer. */
fun AppScreens.DeviceItem(dto: UserDeviceDto, onRevoke: () -> Unit, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) =
    runWith(composer) { DeviceItem(dto, onRevoke) }
