package app.ui.artist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The playlists header of a feed named [userName] (screens2/HomeLazyContent): the merged item content's kind 2. */
@Composable
fun PlaylistSectionLambda(userName: String) = PlaylistSectionLambda(userName, 2).invoke(Unit, currentComposer, 0)
