package app.ui.screens2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.material.icons.automirrored.filled.QueueMusic
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.graphics.vector.ImageVector

// The icons of the player and playlist menus drawn by PlayerActionContentBody.

/** "Aggiungi alla coda". */
internal fun queueIcon(): ImageVector = Icons.AutoMirrored.Filled.QueueMusic

/** "Aggiungi alla coda di Sonora Party". */
internal fun sonoraPartyQueueIcon(): ImageVector = Icons.Filled.Groups

/** "Elimina dai download", "Elimina playlist". */
internal fun deleteIcon(): ImageVector = Icons.Filled.Delete

/** The download entry of the track menu. */
internal fun secondaryIcon(): ImageVector = Icons.Filled.Download

/** "Condividi". */
internal fun shareIcon(): ImageVector = Icons.Filled.Share

/** The player's "Menu" button. */
internal fun menu(): ImageVector = Icons.Filled.MoreVert

/** Header of the playlist options. */
internal fun playlistIcon(): ImageVector = Icons.AutoMirrored.Filled.PlaylistPlay

/** "Cambia copertina". */
internal fun coverIcon(): ImageVector = Icons.Filled.Image

/** "Ripristina copertina automatica". */
internal fun autoCoverIcon(): ImageVector = Icons.Filled.AutoAwesome

/** "Indietro", "Chiudi ricerca". */
internal fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

/** "Cancella testo". */
internal fun clearIcon(): ImageVector = Icons.Filled.Clear
