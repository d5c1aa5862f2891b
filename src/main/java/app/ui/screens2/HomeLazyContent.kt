/*
 * Fills the home screen's lazy list. A top bar and a hero header always come first. While
 * heroVisible is true, six skeleton rows follow; once it is false, a playlist section laid out two
 * per row and a trending-tracks section follow instead, each only when its list is non-empty. The
 * class is itself a LazyListScope builder, so it can stand in for a LazyColumn content lambda, and
 * every section reads the State values when the list is built. Track rows take their like flag
 * from savedTrackIds and pass on the five track callbacks unchanged.
 */
package app.ui.screens2

import app.ui.artist.PlaylistSectionLambda
import com.example.spotifyclone.model.CuratedPlaylist
import com.example.spotifyclone.model.Track
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class HomeLazyContent(
    private val topBarContent: () -> Unit,
    private val userName: String,
    private val tracksState: androidx.compose.runtime.State<List<Track>>,
    private val heroAction: (String, String) -> Unit,
    private val heroVisible: androidx.compose.runtime.State<Boolean>,
    private val playlistsState: androidx.compose.runtime.State<List<CuratedPlaylist>>,
    private val onPlaylistClick: (CuratedPlaylist) -> Unit,
    private val selectedGenre: String?,
    private val savedTrackIds: Set<String>,
    private val onTrackClick: (Track) -> Unit,
    private val onTrackMore: (Track) -> Unit,
    private val onTrackLike: (Track) -> Unit,
    private val onTrackAdd: (Track) -> Unit,
    private val onTrackPlay: (Track) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(key = "top_bar") {
            HomeTopBar(onBackClick = topBarContent)
        }

        lazyColumn.item(key = "hero_header") {
            HeroHeaderContent(
                userName = userName,
                tracksState = tracksState,
                onPlayNow = heroAction
            )
        }

        // While loading, skeleton rows stand in for the content
        if (heroVisible.value) {
            // Six fixed-count placeholders: keys skeleton_0 to skeleton_5 stay distinct, and one
            // shared content type lets the list reuse their layouts.
            lazyColumn.items(
                count = 6,
                key = { index -> "skeleton_$index" },
                contentType = { "genre_track_skeleton" }
            ) {
                HeroSkeletonContent()
            }
        }

        // The negated heroVisible check keeps this section and the skeletons mutually exclusive,
        // so skeleton keys never sit beside real content.
        if (!heroVisible.value && playlistsState.value.isNotEmpty()) {
            lazyColumn.item(key = "playlists_header") {
                PlaylistSectionLambda(userName = userName)
            }
            // chunked(2) pairs playlists into two-column rows. With five playlists a, b, c, d, e
            // the rows are [a,b], [c,d], [e], keyed pair_a_b, pair_c_d and pair_e. Lazy list keys
            // must be unique, so a repeated playlist id could yield a duplicate key.
            lazyColumn.items(
                items = playlistsState.value.chunked(2),
                key = { pair -> "pair_${pair.joinToString("_") { it.id }}" },
                contentType = { "genre_playlist_pair" }
            ) { pair ->
                CuratedRowContent(
                    pair = pair,
                    onPlaylistClick = onPlaylistClick
                )
            }
            lazyColumn.item(key = "spacer_between_sections") {
                Spacer(Modifier.height(16.dp))
            }
        }

        if (!heroVisible.value && tracksState.value.isNotEmpty()) {
            lazyColumn.item(key = "tracks_header") {
                Text(
                    "Trending in Your Network",
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.White,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp)
                )
            }
            // Each row is keyed by the raw track id, so two tracks sharing an id in tracksState
            // would collide. isLiked is a set lookup done per row.
            lazyColumn.items(
                items = tracksState.value,
                key = { track -> track.id },
                contentType = { "genre_top_track" }
            ) { track ->
                TrackListItem(
                    track = track,
                    tracksState = tracksState,
                    selectedGenre = selectedGenre,
                    isLiked = savedTrackIds.contains(track.id),
                    onHeroAction = heroAction,
                    onItemClick = onTrackClick,
                    onMoreClick = onTrackMore,
                    onLikeClick = onTrackLike,
                    onAddClick = onTrackAdd,
                    onPlayClick = onTrackPlay
                )
            }
        }
    }
}
