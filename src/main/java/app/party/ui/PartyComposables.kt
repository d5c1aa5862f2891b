package app.party.ui

import android.content.Context
import android.graphics.Paint
import android.text.InputFilter
import android.text.Layout
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.work.Logger
import app.adapter.ItemAdapter
import app.branding.PartyLogo
import app.collection.Item
import app.collection.UnsupportedItem
import app.collection.WrappedItem
import app.dialogs.PlaylistPickerDialog
import app.dialogs.ScanCodeDialog
import app.dialogs.ShareRoomDialog
import app.input.RoomCodeInput
import app.logic.model.LibraryPlaylist
import app.model.DialogState
import app.model.Track
import app.navigation.Screen
import app.navigation.title
import app.theme.DockSelectedColor
import app.theme.accentColor
import app.theme.liquidGlassDock
import app.ui.artist.slot
import app.ui.screens.runWith
import app.ui.screens2.PartyDialogAction
import app.work.WorkDatabaseFiles
import com.example.spotifyclone.party.PartyUiState
import java.io.File
import party.ui.SkipButtonContent
import kotlin.math.abs
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * None of the companion's functions call the three abstract members below, so the companion code
 * runs without any subclass instance.
 */
abstract class PartyComposables {

    abstract fun applyInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun setDockVisible(visible: Boolean)

    abstract fun setDockExpanded(expanded: Boolean)

    companion object {

        // File name looked up both in the app's default databases directory and in
        // noBackupFilesDir; if it differs from the real file name, migrateWorkDatabase finds
        // nothing to move.
        private const val WORK_DATABASE_NAME = "androidx.work.workdb"

        // Dock di navigazione in basso con le tre destinazioni principali.
        @JvmStatic
        @Composable
        fun NavigationDock(currentActivePage: String?, onNavigate: (String) -> Unit) {
            // The order of this list is the order of the dock items. Their routes are compared
            // with currentActivePage, so a null or unknown page leaves no item highlighted.
            val items = listOf(Screen.Home, Screen.Search, Screen.Library)
            val contentColor = Color.White
            val selectedColor = DockSelectedColor
            // The transparent container and zero tonal elevation stop NavigationBar from painting
            // its own surface over the liquidGlassDock modifier. The insets are limited to the
            // horizontal and bottom sides, so the dock gets no top padding.
            NavigationBar(
                modifier = Modifier.fillMaxWidth().liquidGlassDock(),
                containerColor = Color.Transparent,
                contentColor = contentColor,
                tonalElevation = 0.dp,
                windowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
            ) {
                // An item counts as selected only when its route equals the current page exactly.
                // The indicator is transparent, so selection shows only as the DockSelectedColor
                // tint on the icon and label.
                items.forEach { screen ->
                    NavigationBarItem(
                        selected = currentActivePage == screen.route,
                        onClick = { onNavigate(screen.route) },
                        icon = { Icon(screen.icon, contentDescription = screen.title) },
                        label = { Text(screen.title) },
                        colors = NavigationBarItemDefaults.colors(
                            selectedIconColor = selectedColor,
                            selectedTextColor = selectedColor,
                            unselectedIconColor = contentColor,
                            unselectedTextColor = contentColor,
                            indicatorColor = Color.Transparent
                        )
                    )
                }
            }
        }

        // PartyScreen in the form the Java restart lambda PartyContentLambda calls it (under this
        // name, with the Composer and one flag word): the join form or the active party.
        @JvmStatic
        fun PartyContent(
            state: PartyUiState,
            profileName: String,
            searchQuery: String,
            searchResults: List<Track>,
            onBack: () -> Unit,
            onCreate: (String) -> Unit,
            onJoin: (String, String) -> Unit,
            onLeave: () -> Unit,
            onSearch: (String) -> Unit,
            onAddTrack: (Track) -> Unit,
            onPlayTrack: (Track) -> Unit,
            onRemoveTrack: (Track) -> Unit,
            onMoveTrack: (Int, Int) -> Unit,
            onPlayPause: () -> Unit,
            onPrevious: () -> Unit,
            onNext: () -> Unit,
            onListenAlongChanged: (Boolean) -> Unit,
            onGuestControlsChanged: (Boolean) -> Unit,
            queue: List<Track>,
            playlists: List<LibraryPlaylist>,
            playlistsLoading: Boolean,
            onPlaylistSelected: (LibraryPlaylist) -> Unit,
            onReorder: suspend (Int, Int) -> Unit,
            onClearQueue: () -> Unit,
            onOpenTrack: (Track) -> Unit,
            composer: Composer,
            @Suppress("UNUSED_PARAMETER") changed: Int
        ) = runWith(composer) {
            // The arguments are forwarded by position, and this signature lists them in the same
            // order as PartyScreen's parameters. Composer and the flag int are not passed on, so a
            // new PartyScreen parameter must be inserted here at the same position.
            PartyScreen(
                state, profileName, searchQuery, searchResults, onBack, onCreate, onJoin, onLeave,
                onSearch, onAddTrack, onPlayTrack, onRemoveTrack, onMoveTrack, onPlayPause,
                onPrevious, onNext, onListenAlongChanged, onGuestControlsChanged, queue, playlists,
                playlistsLoading, onPlaylistSelected, onReorder, onClearQueue, onOpenTrack
            )
        }

        // Schermata del party attivo: intestazione, banner di riconnessione e lista riordinabile.
        @Composable
        private fun PartyContent(
            state: PartyUiState,
            searchQuery: String,
            searchResults: List<Track>,
            queue: List<Track>,
            canPickPlaylist: Boolean,
            onBack: () -> Unit,
            onShowShare: () -> Unit,
            onShowPlaylists: () -> Unit,
            onShowLeave: () -> Unit,
            onSearch: (String) -> Unit,
            onAddTrack: (Track) -> Unit,
            onPlayTrack: (Track) -> Unit,
            onRemoveTrack: (Track) -> Unit,
            onMoveTrack: (Int, Int) -> Unit,
            onReorder: suspend (Int, Int) -> Unit,
            onPlayPause: () -> Unit,
            onPrevious: () -> Unit,
            onNext: () -> Unit,
            onListenAlongChanged: (Boolean) -> Unit,
            onGuestControlsChanged: (Boolean) -> Unit,
            onClearQueue: () -> Unit,
            onOpenTrack: (Track) -> Unit
        ) {
            // L'host o gli ospiti abilitati possono controllare la riproduzione, mai durante la riconnessione
            val canControl = (state.isHost || state.allowGuestControls) && !state.isReconnecting
            // Tab 0 shows the queue and tab 1 shows search. The state is remembered without keys,
            // so it survives recompositions but resets to the queue when PartyContent leaves
            // composition, for example when PartyScreen switches back to the join form.
            val selectedTab = remember { mutableIntStateOf(0) }
            // The same list state instance drives the LazyColumn and the reorder state, which lets
            // drag positions map to the rows actually shown.
            val lazyListState = rememberLazyListState()
            // from.index and to.index are LazyColumn indices, and the controls row, the optional
            // host row and the tab row come before the queue rows. For a host, dragging the first
            // queued track down one place reports 3 to 4; for a guest it reports 2 to 3.
            val reorderState = rememberReorderableLazyListState(lazyListState) { from, to ->
                onReorder(from.index, to.index)
            }
            // statusBarsPadding keeps the header below the status bar, and the fixed dark
            // background covers the whole screen behind the list.
            Column(
                Modifier.fillMaxSize()
                    .background(Color(0xFF121414))
                    .statusBarsPadding()
            ) {
                Row(
                    Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(
                        onClick = onBack,
                        modifier = Modifier.size(36.dp).clip(CircleShape).background(Color(0xFF1F201F))
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                    }
                    Spacer(Modifier.width(12.dp))
                    // weight(1f) gives the title column all the leftover width, which keeps the
                    // share and leave buttons pinned to the right edge.
                    Column(Modifier.weight(1f)) {
                        Row {
                            Text(
                                "Sonora Party",
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium
                            )
                            // The room code follows a bullet separator and is drawn in the theme's
                            // primary colour.
                            Text(
                                " \u2022 " + state.roomCode,
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                        // Reconnecting takes priority over the role text, but the colour below
                        // still follows isHost, so a reconnecting host sees the reconnect text in
                        // the primary colour.
                        val status = if (state.isReconnecting) "Riconnessione\u2026" else if (state.isHost) "Sei l'Host" else "Sei un Ospite"
                        Text(
                            status,
                            color = if (state.isHost) MaterialTheme.colorScheme.primary else Color(0xFFC4C7C7),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // This button only raises PartyScreen's share flag; the room code and join
                    // link are built there.
                    IconButton(onClick = onShowShare, modifier = Modifier.size(36.dp)) {
                        Icon(Icons.Filled.Share, contentDescription = null, tint = Color.White)
                    }
                    Spacer(Modifier.width(6.dp))
                    // Leaving only opens the confirmation dialog in PartyScreen; onLeave runs only
                    // after the user confirms there.
                    OutlinedButton(
                        onClick = onShowLeave,
                        modifier = Modifier.height(34.dp),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color(0xFFE53935)),
                        border = BorderStroke(1.dp, Color(0x66E53935))
                    ) {
                        Text("Esci")
                    }
                }
                // The reconnect banner shows an indeterminate progress bar. The same flag also
                // clears canControl, which disables the playback and queue controls below.
                if (state.isReconnecting) {
                    Surface(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                        shape = RoundedCornerShape(12.dp),
                        color = Color(0xFF262419),
                        border = BorderStroke(1.dp, Color(0xFF594F2B))
                    ) {
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth().padding(12.dp))
                    }
                }
                // A single LazyColumn holds the controls, the host settings, the tabs and then
                // either the search results or the queue, so everything scrolls together.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyListState,
                    verticalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    item {
                        Row(
                            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The previous button gets its content from SkipButtonContent with
                            // canControl, the state and 0, and the next button passes 1. All three
                            // buttons are disabled when canControl is false.
                            IconButton(onClick = onPrevious, enabled = canControl, content = slot(SkipButtonContent(canControl, state, 0)))
                            // The centre button always shows the play icon and just calls
                            // onPlayPause; playback state is not read here.
                            IconButton(onClick = onPlayPause, enabled = canControl) {
                                Icon(Icons.Filled.PlayArrow, contentDescription = null, tint = Color.White)
                            }
                            IconButton(onClick = onNext, enabled = canControl, content = slot(SkipButtonContent(canControl, state, 1)))
                        }
                    }
                    // This row exists only for the host, and when it is present every queue row's
                    // LazyColumn index shifts up by one.
                    if (state.isHost) {
                        item {
                            Row(
                                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The switch shows state.allowGuestControls and only reports the
                                // new value. The toggle appears to change only after the caller
                                // updates the state.
                                Switch(checked = state.allowGuestControls, onCheckedChange = onGuestControlsChanged)
                                // canPickPlaylist comes from PartyScreen and is true only for a
                                // host with at least one playlist.
                                if (canPickPlaylist) {
                                    IconButton(onClick = onShowPlaylists) {
                                        Icon(Icons.Filled.Add, contentDescription = null, tint = Color.White)
                                    }
                                }
                                // Clearing the queue is offered to the host even while
                                // reconnecting, because it is not gated by canControl the way the
                                // queue rows are.
                                IconButton(onClick = onClearQueue) {
                                    Icon(Icons.Filled.Delete, contentDescription = null, tint = Color.White)
                                }
                            }
                        }
                    }
                    item {
                        // The tabs are icon-only, and selectedTab.intValue drives both the TabRow
                        // indicator and the content choice below.
                        TabRow(selectedTabIndex = selectedTab.intValue, containerColor = Color.Transparent) {
                            Tab(
                                selected = selectedTab.intValue == 0,
                                onClick = { selectedTab.intValue = 0 },
                                icon = { Icon(Icons.Filled.Menu, contentDescription = null) }
                            )
                            Tab(
                                selected = selectedTab.intValue == 1,
                                onClick = { selectedTab.intValue = 1 },
                                icon = { Icon(Icons.Filled.Search, contentDescription = null) }
                            )
                        }
                    }
                    // While search is selected, the queue rows are not composed at all, so no drag
                    // can be in progress on this tab.
                    if (selectedTab.intValue == 1) {
                        item {
                            // This is a controlled field. It displays searchQuery, so typed text
                            // appears only once the caller passes the new query back in.
                            OutlinedTextField(
                                value = searchQuery,
                                onValueChange = onSearch,
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                                leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                                singleLine = true
                            )
                        }
                        // Search results have no key, so they are identified by position. Opening
                        // a track and adding it to the queue both work whatever canControl is.
                        items(searchResults) { track ->
                            ListItem(
                                headlineContent = { Text(track.title) },
                                modifier = Modifier.clickable { onOpenTrack(track) },
                                trailingContent = {
                                    IconButton(onClick = { onAddTrack(track) }) {
                                        Icon(Icons.Filled.Add, contentDescription = null)
                                    }
                                }
                            )
                        }
                    } else {
                        // Rows are keyed by track.id, and ReorderableItem gets the same key.
                        // Compose requires lazy keys to be unique, so the queue must not hold two
                        // tracks with the same id.
                        items(queue, key = { it.id }) { track ->
                            ReorderableItem(reorderState, key = track.id) {
                                // Tapping a row plays that track only when canControl is true;
                                // otherwise the click modifier is disabled.
                                ListItem(
                                    headlineContent = { Text(track.title) },
                                    modifier = Modifier.clickable(enabled = canControl) { onPlayTrack(track) },
                                    trailingContent = {
                                        if (canControl) {
                                            // The remove button and the drag handle exist only
                                            // with canControl, so guests without control, and
                                            // anyone during a reconnect, can neither remove nor
                                            // reorder tracks.
                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                IconButton(onClick = { onRemoveTrack(track) }) {
                                                    Icon(Icons.Filled.Delete, contentDescription = null)
                                                }
                                                // draggableHandle comes from the ReorderableItem
                                                // scope, so dragging starts only from this icon and
                                                // not from the whole row.
                                                Icon(Icons.Filled.Menu, contentDescription = null, modifier = Modifier.draggableHandle())
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        // Ingresso nel party: nome, creazione di una stanza o accesso tramite codice.
        // Not private: the Java restart lambda ImportOrPartyScreen calls it with the Composer.
        @JvmStatic
        @Composable
        fun PartyJoinSection(
            state: PartyUiState,
            profileName: String,
            onBack: () -> Unit,
            onCreate: (String) -> Unit,
            onJoin: (String, String) -> Unit,
            onScanCode: () -> Unit
        ) {
            // The name is keyed on profileName. Any change to profileName resets it and discards
            // edits, and a blank profile name starts the field as "Ospite".
            var name by remember(profileName) { mutableStateOf(if (profileName.isBlank()) "Ospite" else profileName) }
            // The code field starts from state.roomCode and resets whenever that value changes.
            var code by remember(state.roomCode) { mutableStateOf(state.roomCode) }
            Column(
                Modifier.fillMaxSize()
                    .background(Color(0xFF121414))
                    .statusBarsPadding()
                    .padding(horizontal = 20.dp, vertical = 12.dp)
            ) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(
                        onClick = onBack,
                        modifier = Modifier.size(38.dp).clip(CircleShape).background(Color(0xFF1F201F))
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = Color.White)
                    }
                    Spacer(Modifier.weight(1f))
                }
                Spacer(Modifier.height(18.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    PartyLogo()
                    Spacer(Modifier.width(12.dp))
                    Text(
                        "Sonora Party",
                        color = Color.White,
                        style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.SemiBold)
                    )
                }
                Spacer(Modifier.height(6.dp))
                Text(
                    "Ascolta insieme ai tuoi amici in perfetta sincronia audio su tutti i dispositivi.",
                    color = Color(0xFFC4C7C7),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(24.dp))
                OutlinedTextField(
                    value = name,
                    onValueChange = { name = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Nome") },
                    singleLine = true,
                    shape = RoundedCornerShape(16.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Color.White,
                        unfocusedTextColor = Color.White,
                        focusedContainerColor = Color(0xFF1A1C1B),
                        unfocusedContainerColor = Color(0xFF161817),
                        focusedBorderColor = MaterialTheme.colorScheme.primary,
                        unfocusedBorderColor = Color(0xFF2A2A29)
                    )
                )
                Spacer(Modifier.height(14.dp))
                // The typed name is passed as it is, with no trimming or blank check here.
                Button(
                    onClick = { onCreate(name) },
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    enabled = !state.isConnecting,
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = Color(0xFF121414)
                    )
                ) {
                    // While connecting, the button shows a spinner and is disabled, so a second
                    // create cannot be sent until the attempt ends.
                    if (state.isConnecting) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                    } else {
                        Text("Crea Party")
                    }
                }
                Spacer(Modifier.height(28.dp))
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.weight(1f).height(1.dp).background(Color(0xFF2A2A29)))
                    Text(
                        "OPPURE ENTRA CON CODICE",
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = Color(0xFF8E9192),
                        style = MaterialTheme.typography.labelSmall
                    )
                    Box(Modifier.weight(1f).height(1.dp).background(Color(0xFF2A2A29)))
                }
                Spacer(Modifier.height(20.dp))
                // RoomCodeInput receives the value, the change callback, the modifier and a submit
                // callback. The submit callback skips onJoin while connecting but, unlike the join
                // button, checks no code length.
                RoomCodeInput(
                    code,
                    { code = it },
                    Modifier.fillMaxWidth(),
                    { entered -> if (!state.isConnecting) onJoin(entered, name) }
                )
                Spacer(Modifier.height(18.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // The 0.42 and 0.58 weights split the row between the scan and join buttons.
                    // onScanCode is the callback PartyScreen uses to open the scanner dialog.
                    OutlinedButton(
                        onClick = onScanCode,
                        modifier = Modifier.weight(0.42f).height(48.dp),
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
                        border = BorderStroke(1.dp, Color(0xFF353534))
                    ) {
                        Icon(Icons.Filled.Search, contentDescription = null)
                    }
                    // Il codice della stanza è di sei caratteri
                    Button(
                        onClick = { onJoin(code, name) },
                        modifier = Modifier.weight(0.58f).height(48.dp),
                        enabled = !state.isConnecting && code.length == 6,
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(0xFF2A2A29),
                            contentColor = Color.White,
                            disabledContainerColor = Color(0xFF1A1C1B),
                            disabledContentColor = Color(0xFF5A5A58)
                        )
                    ) {
                        Text("Entra")
                    }
                }
                // Copying the message into a local value allows the null check to smart-cast it; a
                // null message hides the whole error box.
                val error = state.errorMessage
                if (error != null) {
                    Spacer(Modifier.height(18.dp))
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(14.dp),
                        color = Color(0x33E53935),
                        border = BorderStroke(1.dp, Color(0x66E53935))
                    ) {
                        Text(
                            error,
                            modifier = Modifier.padding(12.dp),
                            color = Color(0xFFE53935),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }

        // Mostra l'ingresso finché non si è connessi, poi il party attivo con i relativi dialoghi.
        @JvmStatic
        @Composable
        fun PartyScreen(
            state: PartyUiState,
            profileName: String,
            searchQuery: String,
            searchResults: List<Track>,
            onBack: () -> Unit,
            onCreate: (String) -> Unit,
            onJoin: (String, String) -> Unit,
            onLeave: () -> Unit,
            onSearch: (String) -> Unit,
            onAddTrack: (Track) -> Unit,
            onPlayTrack: (Track) -> Unit,
            onRemoveTrack: (Track) -> Unit,
            onMoveTrack: (Int, Int) -> Unit,
            onPlayPause: () -> Unit,
            onPrevious: () -> Unit,
            onNext: () -> Unit,
            onListenAlongChanged: (Boolean) -> Unit,
            onGuestControlsChanged: (Boolean) -> Unit,
            queue: List<Track>,
            playlists: List<LibraryPlaylist>,
            playlistsLoading: Boolean,
            onPlaylistSelected: (LibraryPlaylist) -> Unit,
            onReorder: suspend (Int, Int) -> Unit,
            onClearQueue: () -> Unit,
            onOpenTrack: (Track) -> Unit
        ) {
            // These flags live in PartyScreen rather than in PartyContent. The first three are
            // read only while connected, and showScanner only while not connected.
            var showShareDialog by remember { mutableStateOf(false) }
            var showPlaylistDialog by remember { mutableStateOf(false) }
            var showLeaveDialog by remember { mutableStateOf(false) }
            var showScanner by remember { mutableStateOf(false) }
            // The early return means no party dialogs and no party content are composed until
            // state.isConnected is true.
            if (!state.isConnected) {
                PartyJoinSection(state, profileName, onBack, onCreate, onJoin, onScanCode = { showScanner = true })
                if (showScanner) {
                    // The first callback closes the scanner. The second receives the scanned code,
                    // closes the scanner and then joins with that code.
                    ScanCodeDialog(
                        { showScanner = false },
                        { code ->
                            showScanner = false
                            onJoin(code, profileName)
                        }
                    )
                }
                return
            }
            val joinLink = "sonora://party/join?code=" + state.roomCode
            if (showShareDialog) {
                ShareRoomDialog(state.roomCode, joinLink, { showShareDialog = false })
            }
            if (showPlaylistDialog) {
                PlaylistPickerDialog(
                    playlists,
                    playlistsLoading,
                    { playlist ->
                        onPlaylistSelected(playlist)
                        // The selection is reported before the flag is cleared; dismissing the
                        // dialog clears the flag without reporting anything.
                        showPlaylistDialog = false
                    },
                    { showPlaylistDialog = false }
                )
            }
            if (showLeaveDialog) {
                // Confirming clears the flag and then calls onLeave. The confirm label reads
                // "Chiudi" for the host and "Esci" for a guest, and the title and body come from
                // PartyDialogAction with the state and 0 or 1.
                AlertDialog(
                    onDismissRequest = { showLeaveDialog = false },
                    confirmButton = {
                        TextButton(onClick = {
                            showLeaveDialog = false
                            onLeave()
                        }) {
                            Text(if (state.isHost) "Chiudi" else "Esci", color = Color(0xFFE53935))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { showLeaveDialog = false }) {
                            Text("Annulla")
                        }
                    },
                    title = slot(PartyDialogAction(state, 0)),
                    text = slot(PartyDialogAction(state, 1)),
                    containerColor = Color(0xFF1F201F)
                )
            }
            // This is true only for a host with at least one playlist; otherwise the
            // add-from-playlist button is not shown.
            val canPickPlaylist = state.isHost && !playlists.isEmpty()
            // The argument order follows the private PartyContent, not PartyScreen. The three
            // flag-setting lambdas sit right after onBack, and onReorder comes before onPlayPause.
            PartyContent(
                state, searchQuery, searchResults, queue, canPickPlaylist, onBack,
                { showShareDialog = true }, { showPlaylistDialog = true }, { showLeaveDialog = true },
                onSearch, onAddTrack, onPlayTrack, onRemoveTrack, onMoveTrack, onReorder,
                onPlayPause, onPrevious, onNext, onListenAlongChanged, onGuestControlsChanged,
                onClearQueue, onOpenTrack
            )
        }

        // PartyContent in the form the Java restart lambda PartyScreenContent calls it (under this
        // name, with the Composer and its three flag words): the active party's content.
        @JvmStatic
        fun PartyScreen(
            state: PartyUiState,
            searchQuery: String,
            searchResults: List<Track>,
            queue: List<Track>,
            canPickPlaylist: Boolean,
            onBack: () -> Unit,
            onShowShare: () -> Unit,
            onShowPlaylists: () -> Unit,
            onShowLeave: () -> Unit,
            onSearch: (String) -> Unit,
            onAddTrack: (Track) -> Unit,
            onPlayTrack: (Track) -> Unit,
            onRemoveTrack: (Track) -> Unit,
            onMoveTrack: (Int, Int) -> Unit,
            onReorder: suspend (Int, Int) -> Unit,
            onPlayPause: () -> Unit,
            onPrevious: () -> Unit,
            onNext: () -> Unit,
            onListenAlongChanged: (Boolean) -> Unit,
            onGuestControlsChanged: (Boolean) -> Unit,
            onClearQueue: () -> Unit,
            onOpenTrack: (Track) -> Unit,
            composer: Composer,
            @Suppress("UNUSED_PARAMETER") changed: Int,
            @Suppress("UNUSED_PARAMETER") changed1: Int,
            @Suppress("UNUSED_PARAMETER") changed2: Int
        ) = runWith(composer) {
            // This forwards to the private composable PartyContent in its own parameter order. The
            // three flag ints are ignored.
            PartyContent(
                state, searchQuery, searchResults, queue, canPickPlaylist, onBack,
                onShowShare, onShowPlaylists, onShowLeave,
                onSearch, onAddTrack, onPlayTrack, onRemoveTrack, onMoveTrack, onReorder,
                onPlayPause, onPrevious, onNext, onListenAlongChanged, onGuestControlsChanged,
                onClearQueue, onOpenTrack
            )
        }

        // Dialogo che propone l'aggiornamento del piano.
        @JvmStatic
        @Composable
        fun UpgradeDialog(
            title: String?,
            body: String?,
            icon: ImageVector?,
            onDismissRequest: () -> Unit,
            onUpgradeClick: () -> Unit
        ) {
            // A null title or body is shown as empty text, and the icon is drawn only when one is
            // given.
            Dialog(onDismissRequest = onDismissRequest) {
                Surface(shape = RoundedCornerShape(24.dp), color = Color(0xFF1F201F)) {
                    Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        if (icon != null) {
                            Icon(icon, contentDescription = null, tint = Color.White)
                        }
                        Text(title.orEmpty(), color = Color.White, style = MaterialTheme.typography.titleLarge)
                        Text(body.orEmpty(), color = Color(0xFFC4C7C7), style = MaterialTheme.typography.bodyMedium)
                        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                            // Close calls onDismissRequest and Check calls onUpgradeClick. Neither
                            // closes the dialog on its own; the caller's callbacks must do that,
                            // as DialogHost's do.
                            TextButton(onClick = onDismissRequest) {
                                Icon(Icons.Filled.Close, contentDescription = null)
                            }
                            Button(onClick = onUpgradeClick) {
                                Icon(Icons.Filled.Check, contentDescription = null)
                            }
                        }
                    }
                }
            }
        }

        // Mostra il dialogo corrente, se presente, e lo chiude su ogni azione.
        @JvmStatic
        @Composable
        fun DialogHost(state: UiStateHolder, onStateChanged: ((DialogState) -> Unit)?) {
            // Nothing is composed while the holder's current value is null; setting it to a
            // DialogState shows that dialog.
            val current = state.current.value ?: return
            // Dismissing only clears the holder and never calls onStateChanged.
            UpgradeDialog(
                current.title,
                current.body,
                current.icon,
                { state.current.value = null },
                {
                    // The holder is cleared before the callback runs. The callback receives the
                    // DialogState captured at composition, even if it sets a new value.
                    state.current.value = null
                    onStateChanged?.invoke(current)
                }
            )
        }

        // Draws a 15dp icon tinted with accentColor, an 8dp gap, then 11sp text in white at 90%
        // opacity, centred vertically in one row.
        @JvmStatic
        @Composable
        fun IconLabel(icon: ImageVector, text: String) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(15.dp), tint = accentColor())
                Spacer(Modifier.width(8.dp))
                Text(
                    text,
                    color = Color.White.copy(alpha = 0.9f),
                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 11.sp)
                )
            }
        }

        // Returns the horizontal shift for an ellipsized left-to-right line whose left edge lies
        // at a negative x, and returns 0 in every other case. With width 200, lineLeft -30, the
        // ellipsis starting at 150 and an ellipsis 10 wide, textWidth is 190, so normal alignment
        // gives (200-190)+30 = 40 and centred alignment gives 5+30 = 35.
        @JvmStatic
        fun getEllipsisLeftOffset(layout: Layout, line: Int, paint: Paint): Float {
            val lineLeft = layout.getLineLeft(line)
            if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT && lineLeft < 0f) {
                // This is the x position of the first elided character: the line's start offset
                // plus the ellipsis start within the line.
                val ellipsisStart = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line))
                // The visible width is the span from the line's left edge to the ellipsis, plus
                // the measured width of the ellipsis character in the given paint.
                val textWidth = paint.measureText("\u2026") + (ellipsisStart - lineLeft)
                return when (layout.getParagraphAlignment(line)) {
                    Layout.Alignment.ALIGN_CENTER -> (layout.width - textWidth) / 2f + abs(lineLeft)
                    else -> (layout.width - textWidth) + abs(lineLeft)
                }
            }
            return 0f
        }

        // Mirrors the left-offset method for right-to-left lines whose right edge extends past the
        // layout width, and returns 0 otherwise. With width 200, lineRight 240, the ellipsis
        // starting at 60 and an ellipsis 10 wide, textWidth is 190, so normal alignment gives
        // -40-10 = -50 and centred alignment gives -40-5 = -45.
        @JvmStatic
        fun getEllipsisRightOffset(layout: Layout, line: Int, paint: Paint): Float {
            if (layout.getEllipsisCount(line) > 0) {
                if (layout.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT && layout.width < layout.getLineRight(line)) {
                    val ellipsisStart = layout.getPrimaryHorizontal(layout.getLineStart(line) + layout.getEllipsisStart(line))
                    // The visible width is the span from the ellipsis to the line's right edge,
                    // plus the ellipsis character's width.
                    val textWidth = paint.measureText("\u2026") + (layout.getLineRight(line) - ellipsisStart)
                    return when (layout.getParagraphAlignment(line)) {
                        Layout.Alignment.ALIGN_CENTER -> (layout.width - layout.getLineRight(line)) - (layout.width - textWidth) / 2f
                        else -> (layout.width - layout.getLineRight(line)) - (layout.width - textWidth)
                    }
                }
            }
            return 0f
        }

        // Sposta il database di WorkManager e i suoi file ausiliari nella cartella senza backup.
        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            // The move runs only when the database exists in the default location; otherwise the
            // method returns without touching any file.
            val defaultDatabasePath = context.getDatabasePath(WORK_DATABASE_NAME)
            if (defaultDatabasePath.exists()) {
                val databasePath = context.getDatabasePath(WORK_DATABASE_NAME)
                // The destination keeps the same file name but sits in noBackupFilesDir.
                val migratedPath = File(context.noBackupFilesDir, WORK_DATABASE_NAME)
                // Each suffix from WorkDatabaseFiles.EXTRA_FILES is added to both paths, so a
                // suffix S maps the default file name plus S to the no-backup file name plus S.
                // The main file is appended last, so it moves after its extra files.
                val paths = WorkDatabaseFiles.EXTRA_FILES.associate { suffix ->
                    File(databasePath.path + suffix) to File(migratedPath.path + suffix)
                } + (databasePath to migratedPath)
                // Sources that do not exist are skipped. An existing destination is logged as a
                // warning before the rename is attempted.
                for ((source, destination) in paths) {
                    if (source.exists()) {
                        if (destination.exists()) {
                            Logger.get().warning(WorkDatabaseFiles.TAG, "Over-writing contents of $destination")
                        }
                        source.renameTo(destination)
                    }
                }
            }
        }

        // The holder is created once per call site and kept across recompositions, ready to pass
        // to DialogHost. A new holder is created only if the caller leaves composition and
        // returns.
        @JvmStatic
        @Composable
        fun rememberDialogState(): UiStateHolder = remember { UiStateHolder() }

        // Appends exactly one entry per call. A WrappedItem adds its inner value, any other item
        // is wrapped in an ItemAdapter, and an UnsupportedItem throws NullPointerException before
        // anything is added.
        @JvmStatic
        fun appendTypedValue(item: Item, out: ArrayList<Any>) {
            if (item is UnsupportedItem) {
                throw NullPointerException()
            }
            if (item is WrappedItem) {
                // The return here stops a WrappedItem from also being wrapped in an ItemAdapter
                // below.
                out.add(item.value)
                return
            }
            out.add(ItemAdapter(item))
        }
    }
}
