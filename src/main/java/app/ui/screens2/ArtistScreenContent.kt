/*
 * Builds the item list of an artist page inside a lazy list; the class is itself a function over
 * LazyListScope, so an instance can be handed to a lazy column as its content. Each call emits, in
 * fixed order, a hero banner, action controls, a popular-tracks header and rows, then optional
 * blocks for an expand toggle, the discography and featured tracks. Data, callbacks and shared
 * state come in through the constructor and are forwarded to the composables that draw each item;
 * beyond that, the code only chooses which blocks appear.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.Track
import A0.*

class ArtistScreenContent(
    private val popularTracks: List<Track>,
    private val tracks: List<Track>,
    private val albums: List<Album>,
    private val featuringTracks: List<Track>,
    private val artist: Artist,
    private val onSeeAll: () -> Unit,
    private val followingState: State<Float>,
    private val isPlaying: Boolean,
    private val playbackController: HapticFeedback,
    private val onPlayTrack: (Track) -> Unit,
    private val onToggleExpand: () -> Unit,
    private val onOpenTrack: (Track) -> Unit,
    private val artistName: String,
    private val likedTrackIds: Set<String>,
    private val onTrackLike: (Track) -> Unit,
    private val onTrackMore: (Track) -> Unit,
    private val onTrackShare: (Track) -> Unit,
    private val onAlbumClick: (Album) -> Unit,
    private val onFeaturedClick: (String) -> Unit,
    private val expandedState: MutableState<Boolean>,
    private val albumFilters: List<GenericFilterInfo<Album>>,
    private val albumSorts: List<GenericSortInfo<Album>>,
    private val albumSortState: A0.n0_2,
    private val discographyItems: List<DiscographyItem>,
    private val onAlbumSelect: (Album) -> Unit
) : Function1<LazyListScope, Unit> {

    // Item order here is display order. The string keys let the lazy list keep each item's state
    // and scroll position across recompositions, and every key in one list must be unique, so
    // these literals must not repeat.
    override fun invoke(scope: LazyListScope) {
        scope.item(key = "artist_hero_banner") {
            ArtistHeroBanner(artist, onSeeAll, followingState)
        }
        scope.item(key = "artist_action_controls") {
            ArtistActionControls(
                isPlaying,
                playbackController,
                onPlayTrack,
                artist,
                onToggleExpand,
                tracks,
                onOpenTrack
            )
        }
        scope.item(key = "artist_popular_header") {
            ArtistPopularSection()
        }
        // Keys for these rows come from IndexedItemCallback and must not clash with the string
        // keys or with the featuring rows below, which use the same callback with a different
        // argument.
        scope.items(popularTracks, key = IndexedItemCallback(7)) { track ->
            TrackRowLambda(
                track,
                artistName,
                likedTrackIds,
                onOpenTrack,
                onTrackLike,
                onTrackMore,
                onTrackShare,
                onAlbumClick,
                onFeaturedClick
            )
        }
        // The toggle depends on the size of tracks, not popularTracks: with 5 tracks no toggle is
        // added, with 6 it is.
        if (tracks.size > 5) {
            scope.item(key = "artist_tracks_expand_toggle") {
                ArtistTracksExpandToggle(playbackController, expandedState)
            }
        }
        // The discography header and carousel are added together or not at all, so an artist with
        // no albums shows neither.
        if (albums.isNotEmpty()) {
            scope.item(key = "artist_discography_header") {
                HomeSectionLambda(
                    albums,
                    playbackController,
                    albumFilters,
                    albumSorts,
                    albumSortState
                )
            }
            scope.item(key = "artist_discography_carousel") {
                AlbumRowSection(onAlbumSelect, discographyItems)
            }
        }
        if (featuringTracks.isNotEmpty()) {
            scope.item(key = "artist_featuring_header") {
                ComposeScreenLambda(artist)
            }
            scope.items(featuringTracks, key = IndexedItemCallback(8)) { track ->
                TrackRowLambda(
                    track,
                    artistName,
                    likedTrackIds,
                    onOpenTrack,
                    onTrackLike,
                    onTrackMore,
                    onTrackShare,
                    onAlbumClick,
                    onFeaturedClick
                )
            }
        }
    }
}
