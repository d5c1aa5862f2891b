@file:JvmName("OnboardingScreensKt")

package app.onboarding

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import app.theme.AuroraPalette
import app.theme.UserSession
import app.ui.components.CoverArtImage
import app.ui.components.InitialsAvatar
import app.ui.theme.PaletteBackground
import com.example.spotifyclone.model.Artist

// The onboarding steps' composables, called by their restart lambdas (app.ui.screens2
// ScreenContentRenderer and ArtistTitleRenderer, app.ui.artist ActionLambda, ItemActionLambda and
// FriendRequestLambda) as OnboardingScreensKt.NAME(…, composer, changed).

/** An artist's round photo of [size] dp with the name under it. */
@Composable
fun ArtistCard(artist: Artist, size: Float) {
    Column(
        modifier = Modifier.width(size.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (artist.imageUrl.isBlank()) {
            AvatarInitial(artist.name, size)
        } else {
            CoverArtImage(artist.imageUrl, artist.name, Modifier.size(size.dp).clip(CircleShape))
        }
        Spacer(Modifier.height(6.dp))
        Text(
            text = artist.name,
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
    }
}

/** A round avatar of [size] dp showing the initials of [name] (an artist or user without a photo). */
@Composable
fun AvatarInitial(name: String, size: Float) {
    InitialsAvatar(name, Modifier.size(size.dp))
}

/** One artist to pick: photo, name, a tick when [selected]; a tap hands the artist to [onClick]. */
@Composable
fun ArtistSelectionItem(artist: Artist, selected: Boolean, onClick: (Artist) -> Unit) {
    app.ui.components.ArtistSelectionItem(artist, selected, onClick)
}

/**
 * The favourite-artists step: a grid of [artists]; an artist is ticked when it is in [selected]
 * or its id is a key of [selectedById]. A tap hands the artist to [onToggle], a long press to
 * [onLongPress]; the button below goes on with [onContinue]. While [isLoading] a spinner shows
 * instead of the grid.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ArtistSelectionContent(
    artists: List<Artist>,
    selected: List<Artist>,
    isLoading: Boolean,
    selectedById: Map<String, *>,
    onToggle: (Artist) -> Unit,
    onLongPress: (Artist) -> Unit,
    onContinue: () -> Unit,
) {
    val selectedIds = selected.map { it.id }.toSet()
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("Scegli i tuoi artisti", fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Text(
            "Selezionati: ${selectedIds.size + selectedById.keys.count { it !in selectedIds }}",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(12.dp))
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            if (isLoading) {
                CircularProgressIndicator()
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(104.dp),
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(artists, key = { it.id.ifEmpty { it.name } }) { artist ->
                        Box(
                            Modifier
                                .clip(RoundedCornerShape(12.dp))
                                .combinedClickable(onClick = { onToggle(artist) }, onLongClick = { onLongPress(artist) }),
                            contentAlignment = Alignment.Center,
                        ) {
                            ArtistSelectionItem(
                                artist,
                                artist.id in selectedIds || selectedById.containsKey(artist.id),
                                onToggle,
                            )
                        }
                    }
                }
            }
        }
        Spacer(Modifier.height(12.dp))
        Button(onClick = onContinue, modifier = Modifier.fillMaxWidth(), content = app.ui.screens2.ImportScreenComposables.continueButton)
    }
}

/**
 * The code field of a sign-in or registration check: digits only, at most [length] of them;
 * each edit goes to [onCodeChange], and a full code also to [onComplete].
 */
@Composable
fun VerificationCodeInput(
    code: String,
    onCodeChange: (String) -> Unit,
    modifier: Modifier,
    onComplete: (String) -> Unit,
    length: Int,
) {
    OutlinedTextField(
        value = code,
        onValueChange = { typed ->
            val digits = typed.filter { it.isDigit() }.take(length)
            onCodeChange(digits)
            if (digits.length == length) onComplete(digits)
        },
        modifier = modifier.fillMaxWidth(),
        label = { Text("Codice di verifica") },
        placeholder = { Text("0".repeat(length)) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        textStyle = MaterialTheme.typography.headlineSmall.copy(letterSpacing = 8.sp, textAlign = TextAlign.Center),
    )
}

/**
 * The profile step: the avatar (photo at [avatarUrl], else the initials), a tap on it runs
 * [onPickAvatar]; the name field reports edits to [onNameChange]; [onContinue] goes on once a
 * name is given.
 */
@Composable
fun ProfileSetupContent(
    name: String,
    avatarUrl: String,
    onNameChange: (String) -> Unit,
    onPickAvatar: () -> Unit,
    onContinue: () -> Unit,
) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Il tuo profilo", fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(24.dp))
        Box(contentAlignment = Alignment.Center) {
            if (avatarUrl.isBlank()) {
                AvatarInitial(name.ifBlank { "?" }, 96f)
            } else {
                CoverArtImage(avatarUrl, name, Modifier.size(96.dp).clip(CircleShape))
            }
        }
        TextButton(onClick = onPickAvatar, content = app.ui.screens2.ImportScreenComposables.choosePhotoButton)
        Spacer(Modifier.height(16.dp))
        OutlinedTextField(
            value = name,
            onValueChange = onNameChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Nome") },
            singleLine = true,
        )
        Spacer(Modifier.height(24.dp))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            Button(onClick = onContinue, enabled = name.isNotBlank(), content = app.ui.screens2.ImportScreenComposables.continueButton)
        }
    }
}

/**
 * The onboarding steps' backdrop: [palette]'s colours behind [content] through PaletteBackground
 * (the palette's two glows); they drift while [animated] is set and the visual profile [style] is
 * the animated aurora (IMMERSIVE), and stand still otherwise.
 */
@Composable
fun OnboardingBackground(
    palette: AuroraPalette,
    modifier: Modifier,
    animated: Boolean,
    style: UserSession,
    content: ComposableLambda,
) {
    PaletteBackground(palette, modifier, animated && style == UserSession.IMMERSIVE, null) {
        content.invoke(currentComposer, 0)
    }
}

/**
 * The onboarding (its restart lambda is screens2's PlaylistImportScreenContent), step by step:
 * the artists ([ArtistSelectionContent] over [artists], [selected] and [isLoading]; a tap is
 * [onToggleArtist], a long press [onArtistLongPress]), the profile ([ProfileSetupContent]: the
 * name and a photo picked here), then the playlist import ([PlaylistImportContent] over
 * [importState]: [onAnalyze], [onImport], [onCancel] drops the found playlist); its "Salta per ora"
 * ends the onboarding with [onComplete] (name, photo, chosen artists: MainViewModel's
 * completeOnboarding). Back goes to the previous step, and from the first to [onBack].
 */
@Composable
fun OnboardingScreen(
    artists: List<Artist>,
    selected: List<Artist>,
    isLoading: Boolean,
    importState: com.example.spotifyclone.importer.PlaylistImportUiState,
    onCancel: () -> Unit,
    onToggleArtist: (Artist) -> Unit,
    onArtistLongPress: (Artist) -> Unit,
    onAnalyze: (String) -> Unit,
    onImport: (String) -> Unit,
    onBack: () -> Unit,
    onComplete: (String, String, List<Artist>) -> Unit,
) {
    val step = androidx.compose.runtime.saveable.rememberSaveable { androidx.compose.runtime.mutableIntStateOf(0) }
    val name = androidx.compose.runtime.saveable.rememberSaveable { androidx.compose.runtime.mutableStateOf("") }
    val avatarUrl = androidx.compose.runtime.saveable.rememberSaveable { androidx.compose.runtime.mutableStateOf("") }
    val pickAvatar = androidx.activity.compose.rememberLauncherForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.GetContent()
    ) { uri -> if (uri != null) avatarUrl.value = uri.toString() }
    androidx.activity.compose.BackHandler {
        if (step.intValue > 0) step.intValue -= 1 else onBack()
    }
    when (step.intValue) {
        0 -> ArtistSelectionContent(
            artists,
            selected,
            isLoading,
            selected.associateBy { it.id },
            onToggleArtist,
            onArtistLongPress,
            { step.intValue = 1 },
        )
        1 -> ProfileSetupContent(
            name.value,
            avatarUrl.value,
            { name.value = it },
            { pickAvatar.launch("image/*") },
            { step.intValue = 2 },
        )
        else -> PlaylistImportContent(
            importState,
            { step.intValue = 1 },
            onAnalyze,
            onImport,
            onCancel,
            { onComplete(name.value, avatarUrl.value, selected) },
        )
    }
}

/** [OnboardingScreen] as its Java restart lambda calls it, with the Composer and one flag word. */
fun OnboardingScreen(
    artists: List<Artist>,
    selected: List<Artist>,
    isLoading: Boolean,
    importState: com.example.spotifyclone.importer.PlaylistImportUiState,
    onCancel: () -> Unit,
    onToggleArtist: (Artist) -> Unit,
    onArtistLongPress: (Artist) -> Unit,
    onAnalyze: (String) -> Unit,
    onImport: (String) -> Unit,
    onBack: () -> Unit,
    onComplete: (String, String, List<Artist>) -> Unit,
    composer: androidx.compose.runtime.Composer,
    @Suppress("UNUSED_PARAMETER") changed: Int,
) = app.ui.screens.runWith(composer) {
    OnboardingScreen(
        artists, selected, isLoading, importState, onCancel, onToggleArtist, onArtistLongPress, onAnalyze,
        onImport, onBack, onComplete,
    )
}

/**
 * The playlist import step (its restart lambda is ImportOrPartyScreen 0), drawn with the first
 * commit's import pieces: the import header (PlaylistScreenContent.ImportContent), a link field
 * whose analysis ([onAnalyze], ImportButtonContent 0) shows the found playlist's preview
 * (PlaylistImportPreview: [onCancel] drops it, its import button hands the link to [onImport]),
 * the outcome of [state], and "Salta per ora" ([onSkip]); [onBack] goes back.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PlaylistImportContent(
    state: com.example.spotifyclone.importer.PlaylistImportUiState,
    onBack: () -> Unit,
    onAnalyze: (String) -> Unit,
    onImport: (String) -> Unit,
    onCancel: () -> Unit,
    onSkip: () -> Unit,
) {
    val link = androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        androidx.compose.material3.IconButton(onClick = onBack) {
            androidx.compose.material3.Icon(app.navigation.BackIcons.getBackIcon(), contentDescription = "Indietro")
        }
        app.ui.screens2.PlaylistScreenContent.ImportContent()
        OutlinedTextField(
            value = link.value,
            onValueChange = { link.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = app.ui.screens2.PlaylistUrlPlaceholder,
            singleLine = true,
        )
        Button(
            onClick = { onAnalyze(link.value) },
            modifier = Modifier.fillMaxWidth(),
            enabled = !state.urlLoading && link.value.isNotBlank(),
            content = app.ui.screens2.ImportButtonContent(state, 0) as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
        )
        state.urlPreview?.let { preview ->
            androidx.compose.material3.Surface(
                shape = RoundedCornerShape(14.dp),
                color = MaterialTheme.colorScheme.surfaceVariant,
                content = app.ui.screens2.PlaylistImportPreview(preview, state, state.urlLoading, onCancel, onImport, link),
            )
        }
        state.message?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium) }
        Spacer(Modifier.weight(1f))
        TextButton(onClick = onSkip, modifier = Modifier.fillMaxWidth(), content = app.ui.screens2.ImportScreenComposables.skipForNowButton)
    }
}
