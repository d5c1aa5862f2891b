package app.ui.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui.components2.PlayerScreens
import com.example.spotifyclone.model.Playlist

/** The playlist row under the name MediaItemRenderer (kind 15) calls: PlayerScreens' playlist row without selection. */
object PlasticScreens {
    @Composable
    fun PlaylistCard(playlist: Playlist, action: () -> Unit, modifier: Modifier) =
        PlayerScreens.PlaylistQuickPlayCard(playlist, action, {}, modifier, false, false, currentComposer, 0)
}
