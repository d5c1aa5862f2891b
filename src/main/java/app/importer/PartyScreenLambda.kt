/*
 * Runs one of fifteen small callbacks for a party, import and library screen, chosen by the kind
 * number. The callbacks cover list building, picker results, database writes, navigation and
 * premium checks. Each instance holds up to three captured values, and invoke casts them to
 * whatever types its branch needs. Branches 0 and 7 return a DisposeCallback for a disposable
 * effect. Every other branch returns Unit after changing shared Compose state, launching a
 * coroutine or calling a captured function.
 */
package app.importer

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.sqlite.SQLiteConnection
import app.auth.AuthRepository
import app.callbacks.IndexedItemCallback
import app.data.queries.DatabaseActions
import app.dispatch2.AppNavigator
import app.dispatch2.NavEntry
import app.dispatch2.navigate
import app.effects.DisposeCallback
import app.icons.ImportIcons
import app.icons.LibraryIcons
import app.party.DelayedAutoConnect
import app.sync.CustomCoverSetter
import app.ui.artist.CastAndNavLambda
import app.ui.artist.PlaylistItemContent
import app.ui.artist.UiStateHolder
import app.ui.artist.UriPathLoader2
import app.ui.lazy.LazyListItemContent
import app.ui.artist.items
import app.ui.screens2.item
import app.ui.screens2.ArtistListItem
import app.ui.screens2.ItemContentTypeProvider
import app.ui.screens2.ItemKeyProvider2
import app.ui.screens2.LazyItemLambda
import app.ui.screens2.ListItemLambda
import app.ui.screens2.PlayerTokens
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.UserProfile
import com.example.spotifyclone.party.PartyUiState
import I0.f_2
import java.io.File
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The three captured fields have no fixed type. Their meaning depends on kind, so creating an
 * instance whose captures do not match its kind fails with ClassCastException only when invoke
 * runs.
 */
class PartyScreenLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    // The context parameter is not used.
    constructor(context: Context, captured1: Any?, captured2: UiStateHolder, captured3: MutableState<*>, kind: Int) :
        this(captured1, captured2, captured3, kind)

    /**
     * Dispatches on kind. p1 is the single argument Compose or the caller supplies, such as an
     * effect scope, a picked Uri, a SQLite connection, a list scope or an id string.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The scope is only type-checked. The entry is added to the shared list when the
                // effect starts, and the returned callback receives the tracker, the entry and the
                // list.
                p1 as DisposableEffectScope
                val entry = captured2 as NavEntry
                val entries = captured1 as SnapshotStateList<NavEntry>
                entries.add(entry)
                val tracker = captured3 as EntryTracker
                return DisposeCallback(tracker, entry, entries, 1)
            }
            1 -> {
                val uri = p1 as Uri?
                val pendingId = captured3 as MutableState<String?>
                // The pending id is read and cleared before the null checks. A cancelled pick with
                // a null uri still consumes the id, so it cannot be applied to a later, unrelated
                // pick.
                val value = pendingId.value
                pendingId.value = null
                if (uri != null && value != null) {
                    val applicationContext = (captured2 as Context).applicationContext
                    val mainViewModel = captured1 as MainViewModel
                    val repository = mainViewModel.libraryRepository
                    val appContext = applicationContext.applicationContext
                    // The cover update runs on the IO dispatcher inside the repository's own
                    // scope, not the caller's.
                    repository.scope.launch(
                        Dispatchers.IO,
                        block = CustomCoverSetter(appContext, value, uri, repository, null)
                    )
                }
                return Unit
            }
            2 -> {
                val id = captured3 as String
                val connection = p1 as SQLiteConnection
                // Placeholders are bound in SQL order: 1 is the path, 2 is the timestamp and 3 is
                // the track id.
                val statement = connection.prepare("UPDATE tracks SET localFilePath = ?, downloadedAt = ? WHERE id = ?")
                val localFilePath = captured1 as String?
                val downloadedAt = captured2 as Long?
                try {
                    // Null values bind NULL. For example, a null path with a null timestamp clears
                    // both columns for that id.
                    if (localFilePath == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, localFilePath)
                    }
                    if (downloadedAt == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindLong(2, downloadedAt)
                    }
                    statement.bindText(3, id)
                    // A single step executes the UPDATE. If no row has this id, nothing changes.
                    statement.step()
                } finally {
                    // The finally block closes the statement even when a bind or step throws.
                    statement.close()
                }
                return Unit
            }
            3 -> {
                val scope = p1 as LazyListScope
                val keyAction = DatabaseActions(27)
                val typeAction = DatabaseActions(28)
                val data = captured1 as List<Any?>
                // The row count is fixed from the list as captured when this block runs. The key
                // and content-type providers index into the same list.
                val size = data.size
                val key = LazyListItemContent(20, keyAction, data)
                val contentType = LazyListItemContent(21, typeAction, data)
                val track = captured3 as Track
                val onClick = captured2 as Function1<Any?, Any?>
                val content = PlaylistItemContent(data, onClick, track, 0)
                scope.items(size, key, contentType, f_2(-632812321, content, true))
                return Unit
            }
            4 -> {
                val file = p1 as File?
                (captured1 as MutableState<Boolean>).value = false
                (captured2 as MutableState<Boolean>).value = true
                (captured3 as MutableState<File?>).value = file
                return Unit
            }
            5 -> {
                val scope = p1 as LazyListScope
                // The list is read from state each time the lambda runs, so rebuilding the list
                // picks up the current contents.
                val data = (captured1 as MutableState<List<Any?>>).value
                val keyAction = CastAndNavLambda(4)
                val typeAction = CastAndNavLambda(5)
                val size = data.size
                val key = LazyListItemContent(24, keyAction, data)
                val contentType = LazyListItemContent(25, typeAction, data)
                val state = captured3 as MutableState<Any?>
                val mainViewModel = captured2 as MainViewModel
                val content = PlaylistItemContent(data, mainViewModel, state, 1)
                scope.items(size, key, contentType, f_2(-632812321, content, true))
                return Unit
            }
            6 -> {
                val uri = p1 as Uri?
                if (uri != null) {
                    val context = captured2 as Context
                    val state = captured3 as MutableState<Any?>
                    val loader = UriPathLoader2(context, uri, state, null)
                    (captured1 as CoroutineScope).launch(block = loader)
                }
                return Unit
            }
            7 -> {
                val scope = p1 as DisposableEffectScope
                val second = captured2 as MutableState<Any?>
                val executor = captured3 as ExecutorService
                val first = captured1 as MutableState<Any?>
                // Unlike kind 0, this passes the effect scope itself into the callback, along with
                // both states and the executor.
                return DisposeCallback(scope, first, second, executor)
            }
            8 -> {
                val friendId = p1 as String
                val mainViewModel = captured1 as MainViewModel
                // The profile value must be a UserProfile here. A null value makes the cast throw.
                val displayName = (mainViewModel.libraryRepository.userProfile.value as UserProfile).name
                // A blank name such as "   " falls back to "Host".
                val partyName = if (displayName.isBlank()) "Host" else displayName
                val partyViewModel = mainViewModel.partyViewModel
                // The party is created before navigating to "party". The auto-connect to friendId
                // is launched last in the captured scope.
                partyViewModel.partyService.createParty(partyName)
                val options = CastAndNavLambda(20)
                (captured2 as AppNavigator).navigate(options, "party")
                val autoConnect = DelayedAutoConnect(mainViewModel, friendId, null)
                (captured3 as CoroutineScope).launch(block = autoConnect)
                return Unit
            }
            9 -> {
                val tracks = p1 as List<Track>
                // Downloads if either the captured flag or the global premium flag is true. For
                // example, flag false and premium true still downloads. Otherwise an upsell is
                // shown.
                if ((captured3 as MutableState<Boolean>).value || AuthRepository.isPremium.value) {
                    (captured1 as MainViewModel).downloadPlaylist(tracks)
                } else {
                    val icon = ImportIcons.offlineIcon()
                    (captured2 as UiStateHolder).showUpsell(
                        "Download Offline Playlist",
                        "ti permette di scaricare intere playlist per ascoltarle senza consumare dati.",
                        icon
                    )
                }
                return Unit
            }
            10 -> {
                p1 as PublicUserProfile
                // Uses the same gate as kind 9. The profile argument is only type-checked, and
                // navigation goes to "party" regardless of which profile was passed.
                if ((captured3 as MutableState<Boolean>).value || AuthRepository.isPremium.value) {
                    AppNavigator.navigateTo(captured1 as AppNavigator, "party")
                } else {
                    val icon = LibraryIcons.partyIcon()
                    (captured2 as UiStateHolder).showUpsell(
                        "Sonora Party",
                        "ti consente di sincronizzare l'ascolto musicale in tempo reale con i tuoi amici.",
                        icon
                    )
                }
                return Unit
            }
            11 -> {
                val scope = p1 as LazyListScope
                // A header item is added before the rows, so data index i sits at list position i
                // + 1.
                scope.item(content = PlayerTokens.header)
                val keyCallback = IndexedItemCallback(24)
                val data = captured1 as List<Any?>
                val size = data.size
                val key = LazyItemLambda(keyCallback, data, 16)
                val contentType = ItemContentTypeProvider(data, 11)
                val map = captured2 as Map<Any?, Any?>
                val onClick = captured3 as Function1<Any?, Any?>
                val content = ArtistListItem(data, map, onClick, 0)
                scope.items(size, key, contentType, f_2(-1091073711, content, true))
                return Unit
            }
            12 -> {
                val pin = p1 as String
                // While a connection is in progress, the PIN is ignored and the join function is
                // not called.
                if (!(captured1 as PartyUiState).isConnecting) {
                    val displayName = (captured3 as MutableState<String>).value
                    // A blank typed name is replaced by "Ospite" before the join function gets the
                    // PIN and name.
                    val name = if (displayName.isBlank()) "Ospite" else displayName
                    (captured2 as Function2<String, String, Any?>).invoke(pin, name)
                }
                return Unit
            }
            13 -> {
                val scannedCode = p1 as String
                (captured3 as MutableState<Boolean>).value = false
                val displayName = captured1 as String
                val name = if (displayName.isBlank()) "Ospite" else displayName
                (captured2 as Function2<String, String, Any?>).invoke(scannedCode, name)
                return Unit
            }
            else -> {
                // Handles kind 14 and any other value not listed above. It builds rows keyed
                // through the list providers, with the captured click handler and profile.
                val scope = p1 as LazyListScope
                val keyProvider = ItemKeyProvider2(4)
                val typeProvider = ItemKeyProvider2(5)
                val data = captured1 as List<Any?>
                val size = data.size
                val key = ListItemLambda(keyProvider, data, 16)
                val contentType = ListItemLambda(typeProvider, data, 17)
                val onClick = captured2 as Function2<Any?, Any?, Any?>
                val profile = captured3 as PublicUserProfile
                val content = PlaylistItemContent(data, onClick, profile, 3)
                scope.items(size, key, contentType, f_2(-632812321, content, true))
                return Unit
            }
        }
    }
}
