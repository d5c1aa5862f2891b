/*
 * Holds reusable composable lambdas for slot parameters on the party, search and queue screens,
 * such as text-field placeholders, leading and trailing icons, and dropdown menu item labels and
 * icons. Each value is a top-level `@Composable () -> Unit`, so a caller passes it straight into a
 * Material slot instead of writing an inline lambda. Values that read `MaterialTheme` or
 * `AuroraColors` resolve their colours when they compose, while the hex `Color` literals stay
 * fixed whatever the theme. No value holds state, so they can be composed in any order and any
 * number of times.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.icons.AppIcons
import app.importing.ImportIcons
import app.library.LibraryIcons
import app.media.CloseableUtils
import app.navigation.BackIcons
import app.search.SearchIcons
import app.theme.AuroraColors
import app.util.CloseIcons
import work.AddIcons

/**
 * Placeholder text only: it is shown while the field is empty and does not filter or limit what
 * the user types.
 */
val SearchArtistPlaceholder: @Composable () -> Unit = @Composable {
    Text(text = "Cerca un artista o gruppo...")
}

val SearchLeadingIcon: @Composable () -> Unit = @Composable {
    // The tint comes from the current colour scheme at composition, so it follows theme changes,
    // unlike the fixed grey icons further down.
    Icon(
        imageVector = SearchIcons.getSearchIcon(),
        contentDescription = "Cerca",
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

val ClearSearchIcon: @Composable () -> Unit = @Composable {
    // No tint is given, so `Icon` falls back to its default content colour, which usually comes
    // from the enclosing text field or button.
    Icon(
        imageVector = CloseIcons.getCloseIcon(),
        contentDescription = "Cancella ricerca"
    )
}

val UsernamePlaceholder: @Composable () -> Unit = @Composable {
    Text(text = "Nome utente")
}

val PlaylistUrlPlaceholder: @Composable () -> Unit = @Composable {
    // The placeholder shows the expected link format, but nothing here parses or checks the URL
    // the user enters.
    Text(text = "https://open.spotify.com/playlist/...")
}

val DeleteIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = AppIcons.getDeleteIcon(),
        contentDescription = "Cancella"
    )
}

val MoreOptionsIcon: @Composable () -> Unit = @Composable {
    // The 18dp size and fixed grey tint match `DragHandleIcon`, so the two sit side by side evenly
    // in a track row.
    Icon(
        imageVector = LibraryIcons.getMoreIcon(),
        contentDescription = "Altre opzioni",
        modifier = Modifier.size(18.dp),
        tint = Color(0xFFC4C7C7)
    )
}

val PlayNowText: @Composable () -> Unit = @Composable {
    // `Color.Unspecified` makes `Text` take its colour from the style and content colour around
    // it, so the menu item's own colours apply.
    Text(text = "Riproduci ora", color = Color.Unspecified)
}

val TrackMenuIcon: @Composable () -> Unit = @Composable {
    // `contentDescription` is null because the text label next to it already names the action, so
    // screen readers skip the icon.
    Icon(
        imageVector = CloseableUtils.getTrackIcon(),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}

val PlayNextText: @Composable () -> Unit = @Composable {
    Text(text = "Riproduci come successivo", color = Color.Unspecified)
}

val QueueMenuIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = CloseableUtils.getQueueIcon(),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = Color.Unspecified
    )
}

val RemoveFromQueueText: @Composable () -> Unit = @Composable {
    // The red text marks removal as destructive and uses the same colour literal as
    // `RemoveMenuIcon`, so label and icon match.
    Text(text = "Rimuovi dalla coda", color = Color(0xFFFF5252))
}

val RemoveMenuIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = CloseIcons.getCloseIcon(),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = Color(0xFFFF5252)
    )
}

val DragHandleIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = AppIcons.getDragIcon(),
        contentDescription = "Trascina",
        modifier = Modifier.size(18.dp),
        tint = Color(0xFFC4C7C7)
    )
}

/**
 * Same definition as `PartyBackButtonIcon`, so changing one does not change the other.
 */
val BackButtonIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = BackIcons.getBackIcon(),
        contentDescription = "Indietro",
        tint = Color.Unspecified
    )
}

val TrackSearchPlaceholder: @Composable () -> Unit = @Composable {
    // The grey here is shared with `TrackSearchIcon`, `ClearTrackSearchIcon` and
    // `RefreshSuggestionsIcon`, so the track search controls look alike.
    Text(
        text = "Cerca brano o artista…",
        color = Color(0xFF8E9192)
    )
}

val TrackSearchIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = SearchIcons.getSearchIcon(),
        contentDescription = null,
        tint = Color(0xFF8E9192)
    )
}

val ClearTrackSearchIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = CloseIcons.getCloseIcon(),
        contentDescription = "Cancella",
        tint = Color(0xFF8E9192)
    )
}

val AddIcon: @Composable () -> Unit = @Composable {
    // Same content as `AddSuggestionIcon`, kept as a separate value so each slot can change on its
    // own.
    Icon(
        imageVector = AddIcons.getAddIcon(),
        contentDescription = "Aggiungi",
        tint = MaterialTheme.colorScheme.primary
    )
}

val RefreshSuggestionsIcon: @Composable () -> Unit = @Composable {
    // At 16dp it is smaller than the default icon size, so it fits beside a small section heading.
    Icon(
        imageVector = LibraryIcons.getRefreshIcon(),
        contentDescription = "Aggiorna suggeriti",
        modifier = Modifier.size(16.dp),
        tint = Color(0xFF8E9192)
    )
}

val AddSuggestionIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = AddIcons.getAddIcon(),
        contentDescription = "Aggiungi",
        tint = MaterialTheme.colorScheme.primary
    )
}

val NicknamePlaceholder: @Composable () -> Unit = @Composable {
    Text(text = "Il tuo nickname nel Party")
}

val PartyBackButtonIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = BackIcons.getBackIcon(),
        contentDescription = "Indietro",
        tint = Color.Unspecified
    )
}

val QrCodeIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = AppIcons.getQrCodeIcon(),
        contentDescription = "QR Code",
        tint = Color.Unspecified
    )
}

// Indicatore mostrato mentre la stanza viene recuperata dopo la perdita di connessione
val ConnectionLostBanner: @Composable () -> Unit = @Composable {
    // Vertical centring keeps the 16dp spinner lined up with a single line of `bodySmall` text.
    Row(
        modifier = Modifier.padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = Color(0xFFFFD54F),
            strokeWidth = 2.dp
        )
        // A fixed 10dp gap, equal to the Row padding, separates spinner and message.
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = "Connessione persa: recupero della stanza in background…",
            color = Color(0xFFFFE082),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

val StartRadioText: @Composable () -> Unit = @Composable {
    // `AuroraColors.getHighlight()` is called on each composition, so the label shows whatever
    // colour it returns at that time.
    Text(text = "Avvia Radio da questo brano", color = AuroraColors.getHighlight())
}

val ImportMenuIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = ImportIcons.getImportIcon(),
        contentDescription = null,
        tint = AuroraColors.getSurface()
    )
}

val RadioMenuIcon: @Composable () -> Unit = @Composable {
    Icon(
        imageVector = BackIcons.getRadioIcon(),
        contentDescription = null,
        tint = AuroraColors.getSurface()
    )
}

val AddToPlaylistText: @Composable () -> Unit = @Composable {
    Text(text = "Aggiungi a playlist", color = AuroraColors.getHighlight())
}

val MoreMenuIcon: @Composable () -> Unit = @Composable {
    // Positional arguments give `imageVector` and a null `contentDescription`, so this icon is
    // decorative like the other menu icons.
    Icon(AddIcons.getMoreIcon(), null, tint = AuroraColors.getSurface())
}
