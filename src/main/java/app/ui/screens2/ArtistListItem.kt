/*
 * Renders one row of a lazy artist list by index. It looks up the artist, lowercases its name with
 * the root locale and trims it, then uses that key to tell ArtistSelectionItem whether the artist
 * is in libraryNames. Every value of fileClass leads to the same rendering.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.components.ArtistSelectionItem
import com.example.spotifyclone.model.Artist
import java.util.Locale

class ArtistListItem(
    private val artists: List<Artist>,
    private val libraryNames: Map<String, *>,
    private val onArtistClick: (Artist) -> Unit,
    private val fileClass: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (fileClass) {
            0 -> {
                // Index must lie within artists, otherwise the list access throws
                // IndexOutOfBoundsException.
                val artist = artists[index]
                val name = artist.name.lowercase(Locale.ROOT)
                // Only the map's keys are consulted, so a name such as " Muse " matches only a
                // stored key of exactly "muse".
                ArtistSelectionItem(artist, libraryNames.containsKey(name.trim().toString()), onArtistClick)
            }
            1 -> {
                val artist = artists[index]
                val name = artist.name.lowercase(Locale.ROOT)
                ArtistSelectionItem(artist, libraryNames.containsKey(name.trim().toString()), onArtistClick)
            }
            else -> {
                val artist = artists[index]
                val name = artist.name.lowercase(Locale.ROOT)
                ArtistSelectionItem(artist, libraryNames.containsKey(name.trim().toString()), onArtistClick)
            }
        }
    }
}
