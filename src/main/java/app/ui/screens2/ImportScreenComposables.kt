/*
 * Holds ready-made composable lambdas, each stored in a val of a singleton object and typed with a
 * receiver scope so it can be passed straight into a Compose content slot. LazyItemScope lambdas
 * fit lazy list item blocks, RowScope lambdas fit the content slot of Material 3 buttons, and the
 * AnimatedVisibilityScope lambda fits AnimatedVisibility content. The labels are literal Italian
 * strings, and theme values such as the accent colour are read only when a lambda runs during
 * composition. Nothing here keeps state, so callers can use these lambdas in any order.
 */
package app.ui.screens2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FileDownload
import androidx.compose.material.icons.filled.TableView
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.BackIcons
import app.ui.components.LoadingIndicator
import app.ui.components.SettingsItem
import app.ui.graphics.LikeIcons
import work.AddIcons
import app.ui.results.ResultFactory
import app.ui.theme.ThemeColors
import app.ui.vectors.AppIcons

/**
 * Each property is initialised once, on the object's first access, so every read of a property
 * returns the same lambda instance.
 */
internal object ImportScreenComposables {

    /**
     * ThemeColors.accent() is called inside the lambda body, so the colour is resolved each time
     * the header composes, not when the object is created.
     */
    val searchResultsHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text       = "Risultati di ricerca",
            fontWeight = FontWeight.W700,
            color = ThemeColors.accent(),
            modifier   = Modifier.padding(vertical = 4.dp),
            style = MaterialTheme.typography.titleMedium
        )
    }

    /**
     * This header and the international one share the same style and weight; they differ only in
     * padding and text.
     */
    val popularItalyHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text       = "Popolari in Italia",
            fontWeight = FontWeight.W700,
            modifier   = Modifier.padding(vertical = 6.dp),
            style = MaterialTheme.typography.titleLarge
        )
    }

    /**
     * The extra 16dp top padding separates this header from the list section that precedes it,
     * while the bottom keeps the same 6dp gap as the Italian header.
     */
    val topInternationalHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text       = "Top Internazionali",
            fontWeight = FontWeight.W700,
            modifier   = Modifier.padding(top = 16.dp, bottom = 6.dp),
            style = MaterialTheme.typography.titleLarge
        )
    }

    /**
     * The RowScope receiver matches a Material 3 button's content parameter, so the enclosing
     * button's Row lays out whatever this lambda emits.
     */
    val startButton: @Composable RowScope.() -> Unit = {
        Text(text = "Inizia", fontWeight = FontWeight.W700)
    }

    val skipForNowButton: @Composable RowScope.() -> Unit = {
        Text(text = "Salta per ora")
    }

    /**
     * Icon, an 8dp spacer and the label are emitted in sequence, so they sit left to right inside
     * the button's Row.
     */
    val choosePhotoButton: @Composable RowScope.() -> Unit = {
        Icon(AddIcons.choosePhotoIcon(), contentDescription = "Scegli una foto")
        Spacer(Modifier.width(8.dp))
        Text(text = "Scegli una foto")
    }

    val continueButton: @Composable RowScope.() -> Unit = {
        Text(text = "Continua", fontWeight = FontWeight.W700)
    }

    val pasteButton: @Composable RowScope.() -> Unit = {
        Icon(BackIcons.pasteIcon(), contentDescription = "Incolla", modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text(text = "Incolla")
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(
            text  = "Annulla",
            color = Color.White,
        )
    }

    /**
     * A null contentDescription makes accessibility services skip the icon, leaving the text
     * beside it as the button's only spoken label.
     */
    val importPlaylistButton: @Composable RowScope.() -> Unit = {
        Icon(AddIcons.importPlaylistIcon(), contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text(text = "Importa Playlist", style = MaterialTheme.typography.labelMedium)
    }

    /**
     * The Box takes the full item width and centres the Column, so both message lines stay centred
     * whatever the list's width.
     */
    val emptyQueueMessage: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier         = Modifier.fillMaxWidth().padding(32.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text       = "Nessun brano in coda",
                    color      = Color.White,
                    fontWeight = FontWeight.W700,
                    style = MaterialTheme.typography.titleMedium
                )
                // A 6dp gap separates the title from the hint line below it.
                Spacer(Modifier.height(6.dp))
                Text(
                    text  = "Tocca 'Aggiungi Brani' per cercare o importare musica.",
                    style = MaterialTheme.typography.bodySmall,
                    color = Color(0xFF8E9192),
                )
            }
        }
    }

    /**
     * Emits only a fixed 48dp vertical gap and has no content of its own.
     */
    val spacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(48.dp))
    }

    /**
     * Uses the same 18dp icon and 6dp gap pattern as the paste button, with the smaller
     * labelMedium text style.
     */
    val qrScanButton: @Composable RowScope.() -> Unit = {
        Icon(AppIcons.qrScanIcon(), contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text(text = "QR Scan", style = MaterialTheme.typography.labelMedium)
    }

    val enterPartyButton: @Composable RowScope.() -> Unit = {
        Text(text = "Entra nel Party", fontWeight = FontWeight.W600)
    }

    val leaveButton: @Composable RowScope.() -> Unit = {
        Text(text = "Esci", style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.W700)
    }

    val disableButton: @Composable RowScope.() -> Unit = {
        Text(text = "Disattiva", color = Color(0xFFFF5252))
    }

    /**
     * The AnimatedVisibilityScope receiver means this can only be passed as AnimatedVisibility
     * content, which animates the white 80dp icon in and out.
     */
    val likeIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(LikeIcons.likeIcon(), contentDescription = "Like", modifier = Modifier.size(80.dp), tint = Color.White)
    }

    val closeButton: @Composable RowScope.() -> Unit = {
        Text(text = "Chiudi", )
    }

    val currentTrackButton: @Composable RowScope.() -> Unit = {
        Text(text = "A fine brano attuale 🎵", )
    }

    /**
     * Renders the same label as closeButton but is a separate lambda instance.
     */
    val closeDialogButton: @Composable RowScope.() -> Unit = {
        Text(
            text = "Chiudi",
        )
    }

    val saveButton: @Composable RowScope.() -> Unit = {
        Text(text = "Salva")
    }

    val openSpotifyButton: @Composable RowScope.() -> Unit = {
        Text(text = "Apri la playlist originale su Spotify")
    }

    /**
     * No Spacer sits between icon and text here; the gap comes from the leading space inside the
     * label string.
     */
    val addAudioFileButton: @Composable RowScope.() -> Unit = {
        Icon(AddIcons.addAudioFileIcon(), contentDescription = "Aggiungi file audio")
        Text(text = " Aggiungi file audio")
    }

    val cancelDeleteButton: @Composable RowScope.() -> Unit = {
        Text(text = "Annulla")
    }

    /**
     * Sets fontSize explicitly, unlike the other labels, which take their size from the theme or
     * from a typography style.
     */
    val deleteButton: @Composable RowScope.() -> Unit = {
        Text(text = "CANCELLA", color = ThemeColors.accent(), fontSize = 14.sp, fontWeight = FontWeight.W700)
    }

    val howToPrepareItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text       = "Come preparare il file",
            style      = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.W700,
        )
    }

    /**
     * The step number is passed as a string, so "1", "2" and "3" in these three items are shown as
     * given and not computed from list position.
     */
    val exportPlaylistItem: @Composable LazyItemScope.() -> Unit = {
        SettingsItem(
            number      = "1",
            icon        = Icons.Filled.FileDownload,
            title       = "Esporta la playlist",
            description = "Apri il tuo servizio musicale o un convertitore di playlist, collega l'account e seleziona la playlist che vuoi trasferire.",
        )
    }

    val chooseCsvItem: @Composable LazyItemScope.() -> Unit = {
        SettingsItem(
            number      = "2",
            icon        = Icons.Filled.TableView,
            title       = "Scegli CSV o TXT",
            description = "Come destinazione scegli Esporta in un file, poi CSV. Scarica il file nella cartella Download del telefono.",
        )
    }

    /**
     * The icon comes from ResultFactory.uploadIcon() rather than from Icons.Filled, unlike the two
     * earlier steps.
     */
    val uploadToSonoraItem: @Composable LazyItemScope.() -> Unit = {
        SettingsItem(
            number      = "3",
            icon        = ResultFactory.uploadIcon(),
            title       = "Caricalo in Sonora",
            description = "Premi il pulsante qui sotto e seleziona il file. Titoli, ordine, album e duplicati verranno mantenuti.",
        )
    }

    /**
     * Passes 54 to LoadingIndicator unchanged; this is the only item here that shows progress
     * instead of text.
     */
    val fallbackItem: @Composable LazyItemScope.() -> Unit = {
        LoadingIndicator(54)
    }
}
