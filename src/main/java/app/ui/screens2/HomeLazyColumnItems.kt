// The items of PlayerQueueContent's home list (homeLazyColumnItems): its title, then its tracks, albums, artists and playlists.
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.tracklist.TrackRow
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track

/** Adds the list's rows: [title], each track (a tap runs [onTrackClick]), then albums, artists and playlists (a tap runs their callback). */
fun LazyListScope.homeLazyColumnItems(
    renderer: () -> Unit,
    requestPermission: String,
    viewModel: () -> Unit,
    codeInput: MutableState<*>,
    container: () -> Unit,
    subtitle: String,
    rootView: () -> Unit,
    onRetry: () -> Unit,
    headerState: MutableState<*>,
    onTrackClick: (Any?) -> Unit,
    currentTrack: Track?,
    tracks: List<*>,
    isPlaying: Boolean,
    title: String,
    menuState: MutableState<*>,
    onMenuDismiss: () -> Unit,
    onAlbumClick: (Any?) -> Unit,
    onArtistClick: (Any?) -> Unit,
    sheetState: MutableState<*>,
    dialogState: MutableState<*>,
    onPlaylistClick: (Any?) -> Unit,
    onShare: (Any?) -> Unit,
    vm: MainViewModel?,
    onDelete: (Any?) -> Unit,
    selectionState: MutableState<*>,
    renameState: MutableState<*>,
    deleteState: MutableState<*>,
    albums: List<*>,
    onDownload: (Any?) -> Unit,
    artists: List<*>,
    sortState: MutableState<*>,
    filterState: MutableState<*>,
    searchState: MutableState<*>,
    scrollState: MutableState<*>,
    context: Context,
    shareState: MutableState<*>,
    playlists: List<*>,
    editState: MutableState<*>,
    confirmState: MutableState<*>,
) {
    // The title is the list's first item and scrolls away with the rows; it has the same 8 dp of
    // vertical padding as the text rows below it.
    item { Text(title, Modifier.padding(vertical = 8.dp)) }
    // Tracks come as an untyped list. An element that is a Track gets the full TrackRow, with null
    // as its third argument. Any other element falls back to its toString() in a full-width
    // clickable text. Either way, a tap hands the element itself to onTrackClick. No key is given,
    // so Compose keys these rows by position.
    items(tracks) { track ->
        if (track is Track) TrackRow(track, { onTrackClick(track) }, null)
        else Text(track.toString(), Modifier.fillMaxWidth().clickable { onTrackClick(track) }.padding(vertical = 8.dp))
    }
    // Albums, artists and playlists follow as plain text rows. clickable comes before padding, so
    // the 8 dp padding lies inside the tap area. Each album goes unchanged to onAlbumClick.
    items(albums) { album -> Text(album.toString(), Modifier.fillMaxWidth().clickable { onAlbumClick(album) }.padding(vertical = 8.dp)) }
    // This works like the album rows, but a tap goes to onArtistClick.
    items(artists) { artist -> Text(artist.toString(), Modifier.fillMaxWidth().clickable { onArtistClick(artist) }.padding(vertical = 8.dp)) }
    // Playlists come last. An empty list adds no rows, so the list then ends with the previous
    // nonempty section.
    items(playlists) { playlist -> Text(playlist.toString(), Modifier.fillMaxWidth().clickable { onPlaylistClick(playlist) }.padding(vertical = 8.dp)) }
}
