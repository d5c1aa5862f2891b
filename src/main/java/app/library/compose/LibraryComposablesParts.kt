package app.library.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.UserSession
import app.ui.artist.CastAndNavLambda
import app.ui.screens.TrackCard
import app.ui.screens2.ReloadAction
import com.example.spotifyclone.model.Track
import com.example.spotifyclone.party.PartyUiState
import effects.glassSurface

// The parts LibraryComposables' kinds draw and no other file holds, in their plainest form; where
// a first-commit composable draws the same thing (the Google Cast button, the profile page's track
// card), they hand on to it.

/** The Google Cast button: the MediaRouteButton CastAndNavLambda 0 builds and 1 labels. */
@Suppress("UNCHECKED_CAST")
@Composable
fun CastButton(modifier: Modifier) {
    AndroidView(
        CastAndNavLambda(0) as (android.content.Context) -> android.view.View,
        modifier,
        CastAndNavLambda(1) as (android.view.View) -> Unit,
    )
}

/** A glass quick-action cell like the Cast one beside it: [icon] and [label], a tap runs [onClick]. */
@Composable
fun QuickActionButton(modifier: Modifier, icon: ImageVector, label: String, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .height(50.dp)
            .glassSurface(14.dp, 6.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(4.dp))
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall.copy(fontSize = 11.sp, fontWeight = FontWeight.Medium),
        )
    }
}

/** The submit button's label (its caller hands the form's FocusManager too; the label does not use it). */
@Composable
fun SubmitButtonContent(@Suppress("UNUSED_PARAMETER") focusManager: FocusManager) {
    Text("Conferma", fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
}

/** One chip per entry of [options] (a label and whether it is selected); a tap hands the label to [onSelect]. */
fun LazyListScope.filterChipItems(options: Map<*, *>, onSelect: (Any?) -> Unit) {
    items(options.entries.toList()) { entry ->
        FilterChip(
            selected = entry.value == true,
            onClick = { onSelect(entry.key) },
            label = { Text(entry.key.toString()) },
        )
    }
}

/** The party tabs' indicator under the tab [selectedTab] holds. */
@Composable
fun PartyTabIndicator(tabPositions: List<TabPosition>, selectedTab: MutableIntState) {
    val position = tabPositions.getOrNull(selectedTab.intValue) ?: return
    TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(position))
}

/** The party's two tabs, the queue (with its length in [state]) and the search; a tap selects it in [selectedTab]. */
@Composable
fun PartyTabs(selectedTab: MutableIntState, state: PartyUiState) {
    Tab(
        selected = selectedTab.intValue == 0,
        onClick = { selectedTab.intValue = 0 },
        text = { Text("Coda (" + state.queue.size + ")") },
        icon = { Icon(Icons.Filled.Menu, contentDescription = null) },
    )
    Tab(
        selected = selectedTab.intValue == 1,
        onClick = { selectedTab.intValue = 1 },
        text = { Text("Cerca") },
        icon = { Icon(Icons.Filled.Search, contentDescription = null) },
    )
}

/**
 * The content of the button that picks a playlist file: the import holder's lambda-15
 * (ImportComposables' O, ComposeContentRenderer 0: the folder icon and "Scegli file CSV o TXT").
 */
@Composable
fun androidx.compose.foundation.layout.RowScope.ImportPlaylistButtonContent() =
    app.ui.screens2.ImportComposables.importComposableO(this, androidx.compose.runtime.currentComposer, 0)

/**
 * The visual profiles to choose from, [current] marked; a choice goes to [onSelect] and closes the
 * dialog [dialogState] (ReloadAction).
 */
@Composable
fun ThemeModeOptions(current: UserSession, onSelect: (UserSession) -> Unit, dialogState: MutableState<Boolean>) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        UserSession.entries.forEach { session ->
            val choose = remember(onSelect, session) { ReloadAction(onSelect, session, dialogState, 0) }
            Row(
                modifier = Modifier.fillMaxWidth().clickable { choose.invoke() }.padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = session == current, onClick = { choose.invoke() })
                Spacer(Modifier.width(8.dp))
                Text(
                    when (session) {
                        UserSession.IMMERSIVE -> "Immersivo (Aurora animata & Fluid Glass)"
                        UserSession.BALANCED -> "Bilanciato (Aurora statica, basso consumo)"
                        UserSession.CLASSIC -> "Classico (Obsidian Monolith minimale)"
                    }
                )
            }
        }
    }
}

/** The label of a public profile's button, as the profile page words it. */
@Composable
fun ProfileActionContent() {
    Text("Avvia party", fontWeight = FontWeight.SemiBold)
}

/** A recently played track's card: the profile page's TrackCard. */
@Composable
fun RecentTrackCard(track: Track, onClick: () -> Unit) {
    TrackCard(track, onClick)
}
