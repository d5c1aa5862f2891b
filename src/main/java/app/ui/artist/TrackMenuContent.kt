/*
 * Supplies the rows of a track's dropdown menu: add to a playlist, remove from a playlist, an
 * optional extra row, a go-to-album row and an optional download row. Each row's click runs its
 * callback and then sets expanded to false, which closes the menu. Labels and icons come from
 * ComposablePlayerLambdas objects. The two private DropdownMenuItem overloads cast these to
 * composable lambdas before handing them to material3.
 */
package app.ui.artist

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.example.spotifyclone.model.Track

class TrackMenuContent(
    val onAddToPlaylist: () -> Unit,
    val onRemoveFromPlaylist: () -> Unit,
    val showExtraItem: Boolean,
    val onExtraItemClick: () -> Unit,
    val track: Track,
    val onGoToAlbum: () -> Unit,
    val downloadEnabled: Boolean,
    val onDownloadTrack: (() -> Unit)?,
    val expanded: MutableState<Boolean>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(columnScope: ColumnScope, composer: Composer, int: Int) {
        // The album row reads Vai al Singolo when the album is blank, when it equals Single, Brano
        // Singolo or the track title ignoring case, or when f8.s_2.Y matches it against "<title> -
        // Single". For example, title Luce with album LUCE gives Vai al Singolo. Otherwise the row
        // reads Vai all'Album.
        val body: @Composable () -> Unit = {
        DropdownMenuItem(text = ComposablePlayerLambdas.addToPlaylistText, onClick = { onAddToPlaylist(); expanded.value = false }, leadingIcon = ComposablePlayerLambdas.pauseButtonLambda)
        DropdownMenuItem(text = ComposablePlayerLambdas.removeFromPlaylistText, onClick = { onRemoveFromPlaylist(); expanded.value = false }, leadingIcon = ComposablePlayerLambdas.nextButtonLambda)

        if (showExtraItem) {
            DropdownMenuItem(text = ComposablePlayerLambdas.extraItemText, onClick = { onExtraItemClick(); expanded.value = false }, leadingIcon = ComposablePlayerLambdas.extraItemIcon)
        }

        val goToAlbumText = if (track.album.isBlank() || track.album.equals("Single", ignoreCase = true) || track.album.equals("Brano Singolo", ignoreCase = true) || track.album.equals(track.title, ignoreCase = true) || f8.s_2.Y(track.album, "${track.title} - Single", true)) "Vai al Singolo" else "Vai all'Album"
        DropdownMenuItem(text = { Text(goToAlbumText) }, onClick = { onGoToAlbum(); expanded.value = false }, leadingIcon = ComposablePlayerLambdas.previousButtonLambda)

        if (downloadEnabled && onDownloadTrack != null) {
            // Shown only when downloading is enabled and a download callback exists. If either is
            // missing, the row is hidden.
            DropdownMenuItem(text = ComposablePlayerLambdas.downloadTrackText, onClick = { onDownloadTrack(); expanded.value = false }, leadingIcon = ComposablePlayerLambdas.shuffleButtonLambda)
        }
        }
        composableAs<(Composer, Int) -> Unit>(body)(composer, 0)
    }
}

/**
 * The entries above hand their label and icon as ComposablePlayerLambdas' lambda objects; this
 * takes them in that form and passes them on to material3's DropdownMenuItem.
 */
@Composable
@Suppress("UNCHECKED_CAST")
private fun DropdownMenuItem(text: Any, onClick: () -> Unit, leadingIcon: Any) {
    DropdownMenuItem(
        text = text as @Composable () -> Unit,
        onClick = onClick,
        leadingIcon = leadingIcon as @Composable () -> Unit,
    )
}

@Composable
@Suppress("UNCHECKED_CAST")
private fun DropdownMenuItem(text: @Composable () -> Unit, onClick: () -> Unit, leadingIcon: Any) {
    // Used by the album row, whose label is already a composable lambda, so only its icon needs
    // the cast.
    DropdownMenuItem(
        text = text,
        onClick = onClick,
        leadingIcon = leadingIcon as @Composable () -> Unit,
    )
}
