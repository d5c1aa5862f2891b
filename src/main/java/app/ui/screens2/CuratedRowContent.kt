/*
 * Draws one row of a curated grid from rows[index], and caseIndex decides how the row's items are
 * read: 0 as curated playlists, 1 as artists, any other value as albums. The casts to typed lists
 * are unchecked, so a wrong element type fails only when a card reads that element. Cards split
 * the row width through weight(1f), and a weighted Spacer fills the place of a missing second
 * card, so a short row keeps its card at the width it has in a full row. Each remembered click
 * lambda passes its item to onItemClick.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.CuratedPlaylist
import components.AlbumCard
import components.ArtistCard
import app.ui.components.ComposeScreens.PlaylistCard

class CuratedRowContent(
    val rows: ArrayList<*>,
    val onItemClick: (Any) -> Unit,
    val caseIndex: Int
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val modifier = Modifier
        // index must lie within rows and that entry must itself be a List, or this line throws.
        val rowItems = rows[index] as List<*>
        when (caseIndex) {
            0 -> {
                val playlists = rowItems as List<CuratedPlaylist>
                Row(
                    modifier = modifier.fillMaxWidth().padding(bottom = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Every playlist in the row gets a card, so a row of three gives each card a
                    // third of the width.
                    for (playlist in playlists) {
                        PlaylistCard(
                            playlist,
                            remember(onItemClick, playlist) { { onItemClick(playlist) } },
                            modifier.weight(1f)
                        )
                    }
                    // A lone card only takes half of the row
                    if (playlists.size == 1) {
                        Spacer(modifier.weight(1f))
                    }
                }
            }
            1 -> {
                // artists[0] is read unconditionally, so an empty row throws; items past the
                // second are never shown.
                val artists = rowItems as List<Artist>
                Row(
                    modifier = modifier.fillMaxWidth().padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    ArtistCard(
                        artists[0],
                        remember(onItemClick, artists) { { onItemClick(artists[0]) } },
                        modifier.weight(1f)
                    )
                    if (artists.size > 1) {
                        ArtistCard(
                            artists[1],
                            remember(onItemClick, artists) { { onItemClick(artists[1]) } },
                            modifier.weight(1f)
                        )
                    } else {
                        Spacer(modifier.weight(1f))
                    }
                }
            }
            else -> {
                // Same two-slot layout as the artist case, with the same non-empty precondition.
                val albums = rowItems as List<Album>
                Row(
                    modifier = modifier.fillMaxWidth().padding(bottom = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    AlbumCard(
                        albums[0],
                        remember(onItemClick, albums) { { onItemClick(albums[0]) } },
                        modifier.weight(1f)
                    )
                    if (albums.size > 1) {
                        AlbumCard(
                            albums[1],
                            remember(onItemClick, albums) { { onItemClick(albums[1]) } },
                            modifier.weight(1f)
                        )
                    } else {
                        Spacer(modifier.weight(1f))
                    }
                }
            }
        }
    }
}
