/*
 * Draws one of seventeen small Compose UI pieces. Which piece is chosen by an integer kind that is
 * fixed when the object is built. Each instance holds two untyped captured values, and the chosen
 * branch casts them to what it needs: a state holder, a callback or a model object. If the kind
 * and the captures do not match in type, a ClassCastException is thrown during composition. Kinds
 * 0 to 8 are drawn inline, and the other branches hand off to private helpers that read the same
 * two captures. The companion's setFlag is the shared writer for boolean state.
 */
package app.library.compose

import app.auth.AuthRepository
import app.dispatch2.AppNavigator
import app.theme.AuroraColors
import app.theme.UserSession
import app.ui.components.ScreenComponents
import app.ui.components2.PlayerScreens
import app.ui.screens.settingsSection
import app.ui.screens2.StatsComposables
import app.ui.screens2.showUpdateDialog
import app.viewmodel.MainViewModel
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.library.compose.AsyncImage
import effects.glassSurface
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.example.spotifyclone.importer.PlaylistImportUiState
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Playlist
import com.example.spotifyclone.model.PublicUserProfile
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.model.TrackListeningStat
import com.example.spotifyclone.party.PartyUiState
import com.example.spotifyclone.update.AppUpdateInfo

/**
 * The captures are typed Any?, so the compiler cannot check how they are paired. For example, kind
 * 7 needs a TrackListeningStat first and a (TrackListeningStat) -> Unit second. If the two are
 * swapped, the first cast in that branch fails.
 */
class LibraryComposables(
    private val kind: Int,
    private val firstCapture: Any?,
    private val secondCapture: Any?,
) {

    /**
     * Only kind 0 reads the scope argument, so callers of the other kinds can pass null. Any kind
     * not matched, including negative values and values above 15, falls into the recent-tracks
     * row.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                // The cast requires a Coil SubcomposeAsyncImageScope. It is the receiver of the
                // slot lambdas called below.
                val imageScope = scope as SubcomposeAsyncImageScope
                // Reading painter.state.value during composition subscribes to it. The slot
                // therefore recomposes as the request moves from Loading to Success or Error. Both
                // Empty and Success draw the painted content itself.
                when (val state = imageScope.painter.state.value) {
                    is AsyncImagePainter.State.Loading -> {
                        // firstCapture is the caller's loading slot, an extension lambda on the
                        // image scope. Calling it with the Loading state lets the caller draw its
                        // own placeholder.
                        val loading = firstCapture as @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit
                        imageScope.loading(state)
                    }
                    is AsyncImagePainter.State.Success -> imageScope.SubcomposeAsyncImageContent()
                    is AsyncImagePainter.State.Error -> {
                        // secondCapture is the matching error slot. It receives the Error state so
                        // the caller can draw a fallback.
                        val error = secondCapture as @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit
                        imageScope.error(state)
                    }
                    is AsyncImagePainter.State.Empty -> imageScope.SubcomposeAsyncImageContent()
                }
            }
            1 -> {
                // The repository's partyState flow is collected with collectAsState. Each emission
                // recomposes this branch and refreshes the dialog.
                val controller = firstCapture as MainViewModel
                val state = controller.state.repository.partyState.collectAsState().value
                val navigator = secondCapture as AppNavigator
                // Both callbacks are remembered and keyed on their target object. The same lambda
                // instance is reused across recompositions until the navigator or controller
                // changes.
                val onNavigate = remember(navigator) { { navigator.openParty() } }
                val onClose = remember(controller) { { controller.close() } }

                showUpdateDialog(state, onNavigate, onClose)
            }
            2 -> {
                // The offline label appears only when an error message is present and the update
                // is mandatory. For example, an error with an optional update still gives "Più
                // tardi", and a mandatory update with no error also gives "Più tardi".
                val errorMessage = secondCapture as MutableState<String?>
                val updateInfo = firstCapture as AppUpdateInfo
                Text(
                    if (errorMessage.value != null && updateInfo.isMandatory) "Continua offline" else "Più tardi",
                    fontSize = 13.sp,
                    maxLines = 1,
                )
            }
            3 -> {
                // onToggle is keyed only on haptics. It reads expanded.value when clicked, not
                // when the lambda is built, so it always inverts the current value.
                val haptics = firstCapture as HapticFeedback
                val expanded = secondCapture as MutableState<Boolean>
                val onToggle = remember(haptics) {
                    {
                        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        // The write goes through setFlag rather than assigning directly. Readers
                        // of expanded then recompose with the new value.
                        setFlag(expanded, !expanded.value)
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onToggle)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The text and the icon are taken from the same expanded value, so they always
                    // flip together. Collapsed shows "Mostra altri" with ExpandMore, and expanded
                    // shows "Mostra meno" with ExpandLess.
                    val toggleText = if (expanded.value) "Mostra meno" else "Mostra altri"
                    Text(
                        toggleText,
                        color = AuroraColors.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium),
                    )
                    Spacer(Modifier.width(4.dp))
                    Icon(
                        if (expanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                        null,
                        Modifier.size(18.dp),
                        tint = AuroraColors.onSurfaceVariant,
                    )
                }
            }
            4 -> {
                // The spinner replaces the label while the boolean state is true. Otherwise the
                // int state picks the text: 0 gives "Accedi", and any other value, such as 1,
                // gives the account-creation text.
                if ((firstCapture as MutableState<Boolean>).value) {
                    CircularProgressIndicator(Modifier.size(22.dp), color = Color.Black, strokeWidth = 2.dp)
                } else {
                    Text(
                        if ((secondCapture as MutableIntState).intValue == 0) "Accedi" else "Crea Account e Continua ➡️",
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            5 -> {
                // weight(1f) on each of the three children splits the width into equal cells, with
                // 8 dp gaps. The cast cell is built inline because its content differs from
                // QuickActionButton.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .height(50.dp)
                            .glassSurface(14.dp, 6.dp)
                            .padding(horizontal = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CastButton(Modifier.size(36.dp))
                        Spacer(Modifier.width(4.dp))
                        Text(
                            "Cast",
                            color = MaterialTheme.colorScheme.onSurface,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall.copy(fontSize = 11.sp, fontWeight = FontWeight.Medium),
                        )
                    }
                    // The two captures are used directly as the click handlers. firstCapture opens
                    // Party and secondCapture opens Cerca.
                    QuickActionButton(Modifier.weight(1f), Icons.Filled.Groups, "Party", firstCapture as () -> Unit)
                    QuickActionButton(Modifier.weight(1f), Icons.Filled.Search, "Cerca", secondCapture as () -> Unit)
                }
                // The spacer comes after the row, so it separates this block from whatever follows
                // it.
                Spacer(Modifier.height(20.dp))
            }
            6 -> localFilesItem()
            7 -> {
                // The click lambda is keyed on both the callback and the stat. A different stat
                // produces a new lambda bound to it, so a tap never reports the wrong row.
                val onStatClick = secondCapture as (TrackListeningStat) -> Unit
                val stat = firstCapture as TrackListeningStat
                val statClickAction = remember(onStatClick, stat) { { onStatClick(stat) } }
                StatsComposables.drawStatRow(stat, statClickAction)
                Spacer(Modifier.height(16.dp))
            }
            8 -> {
                // The button does no work itself beyond raising submitState to true. The
                // FocusManager is used only by being passed on to SubmitButtonContent.
                val submitState = firstCapture as MutableState<Boolean>
                val focusManager = secondCapture as FocusManager
                val onSubmit = remember { { submitState.value = true } }
                Button(
                    onClick = onSubmit,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AuroraColors.primary),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 8.dp),
                ) {
                    SubmitButtonContent(focusManager)
                }
            }
            9 -> animatedFilterSection()
            10 -> partyHeaderItem()
            11 -> emptyTracksItem()
            12 -> importProgressItem()
            13 -> artistItem()
            14 -> themeChoiceItem()
            15 -> profileItem()
            else -> recentTracksItem()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun animatedFilterSection() {
        // The options map and the selection callback are both keys. The LazyRow content lambda
        // therefore stays the same instance until either one changes, which keeps the chip row
        // from being rebuilt on each recomposition.
        val options = firstCapture as Map<*, *>
        val onSelect = secondCapture as (Any?) -> Unit
        val chipRow: LazyListScope.() -> Unit = remember(options, onSelect) { { filterChipItems(options, onSelect) } }
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = chipRow,
        )
    }

    @Composable
    private fun partyHeaderItem() {
        // The same MutableIntState is passed to the TabRow, the indicator and the tabs. All three
        // read one selected index.
        val selectedTab = firstCapture as MutableIntState
        val state = secondCapture as PartyUiState
        TabRow(
            selectedTabIndex = selectedTab.intValue,
            modifier = Modifier.padding(horizontal = 16.dp),
            containerColor = Color(0xFF121414),
            contentColor = Color.White,
            indicator = { tabPositions -> PartyTabIndicator(tabPositions, selectedTab) },
            tabs = { PartyTabs(selectedTab, state) },
        )
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun emptyTracksItem() {
        // A query that is not blank gets the centered "no results" block, which shows the query in
        // quotes. A blank query gets a single line of text instead.
        val searchQuery = secondCapture as MutableState<String>
        // isNotBlank treats a query of only spaces, such as "  ", as blank, so that query shows
        // the plain empty message.
        if (searchQuery.value.isNotBlank()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 48.dp, end = 24.dp, bottom = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(Icons.Filled.Search, null, Modifier.size(48.dp), tint = AuroraColors.onSurfaceVariant)
                Spacer(Modifier.height(12.dp))
                Text(
                    "Nessun brano trovato per \"" + searchQuery.value + "\"",
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    "Verifica l'ortografia o prova a cercare un altro titolo o artista.",
                    color = AuroraColors.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        } else {
            // The branch is chosen by whether the callback in firstCapture is non-null. A callback
            // selects the audio-file message, which mentions adding files. Null selects the
            // empty-playlist message.
            Text(
                if (firstCapture as (() -> Unit)? != null) "Nessun file audio. Premi Aggiungi file audio per iniziare."
                else "Nessun brano aggiunto a questa playlist.",
                modifier = Modifier.padding(16.dp),
                color = AuroraColors.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun importProgressItem() {
        val state = firstCapture as PlaylistImportUiState
        val playlistPicker = secondCapture as ActivityResultLauncher<Array<String>>
        val launchPlaylistPicker = remember(playlistPicker) { { playlistPicker.launch(arrayOf("*/*")) } }
        Button(
            onClick = launchPlaylistPicker,
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.loading,
        ) {
            ImportPlaylistButtonContent()
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun artistItem() {
        // The pattern is the same as kind 7. The remembered lambda binds this artist to the
        // callback, and it is rebuilt only when either of them changes.
        val onArtistClick = secondCapture as (Artist) -> Unit
        val artist = firstCapture as Artist
        val artistClickAction = remember(onArtistClick, artist) { { onArtistClick(artist) } }
        PlayerScreens.artistCard(artist = artist, onClick = artistClickAction)
        Spacer(Modifier.height(20.dp))
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun themeChoiceItem() {
        // showDialog is local state held by this item, not a capture, so each composition of the
        // item keeps its own open or closed flag.
        val showDialog = remember { mutableStateOf(false) }
        val currentSession = firstCapture as UserSession
        if (showDialog.value) {
            // Dismissing by tapping outside and pressing the cancel button both set the flag to
            // false. Either way the dialog leaves composition.
            val onDismiss = remember { { showDialog.value = false } }
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onClick = { showDialog.value = false }) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(stringResource(2131821002)) },
                text = { ThemeModeOptions(currentSession, secondCapture as (UserSession) -> Unit, showDialog) },
            )
        }
        // This when is an expression with no else branch, so it must cover every UserSession
        // value. If a new value is added, this code stops compiling until it gets a label here.
        val modeLabel = when (currentSession) {
            UserSession.IMMERSIVE -> "Immersivo (Aurora animata & Fluid Glass)"
            UserSession.BALANCED -> "Bilanciato (Aurora statica, basso consumo)"
            UserSession.CLASSIC -> "Classico (Obsidian Monolith minimale)"
        }
        // Tapping the mode label sets showDialog. That brings the AlertDialog above into
        // composition on the next pass.
        settingsSection(
            title = stringResource(2131821002),
            icon = Icons.Outlined.Palette,
            content = {
                Text(
                    text = modeLabel,
                    modifier = Modifier.clickable { showDialog.value = true },
                    color = AuroraColors.onSurfaceVariant,
                )
            },
        )
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun profileItem() {
        val user = firstCapture as PublicUserProfile
        val onProfileAction = secondCapture as (PublicUserProfile) -> Unit
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The skeleton is drawn first, and the image is stacked on top of it in the same
            // circular Box. The skeleton stays visible until the image paints, and it also stays
            // when there is no URL.
            Box(Modifier.size(110.dp).clip(CircleShape), contentAlignment = Alignment.Center) {
                ScreenComponents.placeholderSkeleton(title = user.effectiveDisplayName, modifier = Modifier.fillMaxSize())
                // If resolveMediaUrl returns null, the raw avatarUrl is used instead. If the
                // result is blank, no image request is made and only the skeleton shows.
                val avatarUrl = AuthRepository.resolveMediaUrl(user.avatarUrl) ?: user.avatarUrl
                if (!avatarUrl.isBlank()) {
                    // The request asks Coil to decode at 220 by 220 and to crossfade in.
                    // ContentScale.Crop then fills the 110 dp circle.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(avatarUrl)
                            .crossfade(true)
                            .size(220, 220)
                            .build(),
                        contentDescription = user.effectiveDisplayName,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            Spacer(Modifier.height(14.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    user.effectiveDisplayName,
                    style = MaterialTheme.typography.headlineSmall.copy(
                        color = AuroraColors.onSurface,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                )
                // The badge and its leading spacer are added only for pro users. For other users
                // the name stands alone in the row.
                if (user.isPro) {
                    Spacer(Modifier.width(8.dp))
                    Text(
                        "\uD83D\uDC51 PRO",
                        modifier = Modifier
                            .background(AuroraColors.primary.copy(alpha = 0.18f), RoundedCornerShape(6.dp))
                            .padding(horizontal = 6.dp, vertical = 3.dp),
                        color = AuroraColors.primary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            Text(
                "@${user.username}",
                modifier = Modifier.padding(top = 2.dp),
                style = MaterialTheme.typography.bodyMedium.copy(color = AuroraColors.onSurfaceVariant, fontSize = 14.sp),
            )
            Spacer(Modifier.height(18.dp))
            // The remembered lambda binds this user to the action callback. It is rebuilt when
            // either the user or the callback changes.
            val onClick = remember(onProfileAction, user) { { onProfileAction(user) } }
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(0.85f).height(48.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AuroraColors.primary),
            ) {
                ProfileActionContent()
            }
        }
    }

    @Composable
    private fun localFilesItem() {
        // cardShape is used for both the clip and the border, so the outline follows the rounded
        // corners. The background is drawn with RectangleShape but is already clipped by
        // cardShape.
        val cardShape = RoundedCornerShape(16.dp)
        val iconShape = RoundedCornerShape(12.dp)
        // clip comes before clickable in the modifier chain, so the press ripple stays inside the
        // rounded card. firstCapture is the click handler for the whole card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(cardShape)
                .background(Color(0xFF1E201E).copy(alpha = 0.85f), RectangleShape)
                .border(
                    1.dp,
                    Brush.linearGradient(listOf(Color.White.copy(alpha = 0.18f), Color.White.copy(alpha = 0.04f))),
                    cardShape,
                )
                .clickable(onClick = firstCapture as () -> Unit)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .clip(iconShape)
                    .background(Brush.linearGradient(listOf(Color(0xFF334155), Color(0xFF0F172A))))
                    .border(1.dp, Color.White.copy(alpha = 0.2f), iconShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.Folder, "File locali", Modifier.size(26.dp), tint = Color.White)
            }
            Spacer(Modifier.width(14.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    "File locali",
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.titleMedium.copy(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
                )
                Spacer(Modifier.height(2.dp))
                // The playlist may be null, and the count then falls back to zero. For example,
                // null gives "DISPOSITIVO • 0 BRANI", and a playlist of 12 tracks gives
                // "DISPOSITIVO • 12 BRANI".
                val playlist = secondCapture as Playlist?
                val size = playlist?.tracks?.size ?: 0
                Text(
                    "DISPOSITIVO • " + size + " BRANI",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.5.sp,
                    ),
                )
            }
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.08f), RectangleShape)
                    .border(1.dp, Color.White.copy(alpha = 0.12f), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Filled.ChevronRight,
                    "Apri file locali",
                    Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
        Spacer(Modifier.height(10.dp))
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun recentTracksItem() {
        Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 12.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.History, null, Modifier.size(20.dp), tint = AuroraColors.primary)
                Spacer(Modifier.width(8.dp))
                Text(
                    "Ultimi Ascolti",
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = AuroraColors.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                    ),
                )
            }
            // distinctBy keeps the first occurrence of each id. For example, tracks with ids a, b,
            // a, c become a, b, c. The result is remembered and keyed on the list, so it is
            // recomputed only when recentTracks changes.
            val profile = firstCapture as PublicUserProfile
            // Each track is shown once, in first-listened order
            val uniqueTracks = remember(profile.recentTracks) { profile.recentTracks.distinctBy { it.id } }
            val onTrackClick = secondCapture as (Track, List<Track>) -> Unit
            // Each card click passes its own track together with the whole deduplicated list. The
            // handler gets both the chosen item and its surrounding order.
            val trackRow: LazyListScope.() -> Unit = remember(uniqueTracks, onTrackClick, profile) {
                {
                    items(uniqueTracks) { track ->
                        RecentTrackCard(track, onClick = { onTrackClick(track, uniqueTracks) })
                    }
                }
            }
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                content = trackRow,
            )
        }
    }

    companion object {
        /**
         * JvmStatic exposes setFlag as a static method to Java callers. Writing the value makes
         * any composable that reads the flag recompose.
         */
        @JvmStatic
        fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
            flag.value = value
        }
    }
}
