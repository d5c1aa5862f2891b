/*
 * Handles a tapped album or artist search result, with the index deciding the type. It first
 * records the result as a recent search, then selects it in the view model, and only then
 * navigates. The destination is the detail route for the result, built from its URL-encoded id.
 */
package app.ui

import android.net.Uri
import androidx.navigation.NavHostController
import app.search.SearchViewModel
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.model.RecentSearchItem

internal class SearchResultNavigator(
    private val searchViewModel: SearchViewModel,
    private val navigator: NavHostController,
    private val index: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val album = p1 as Album
                val controller = searchViewModel
                controller.addRecentSearch(
                    RecentSearchItem.AlbumItem(
                        album
                    )
                )
                controller.selectAlbum(album)
                // Uri.encode keeps the id a single route segment: "a/b c" becomes "a%2Fb%20c".
                navigator.navigate("album_detail/" + Uri.encode(album.id))
            }

            else -> {
                val artist = p1 as Artist
                val controller = searchViewModel
                controller.addRecentSearch(
                    RecentSearchItem.ArtistItem(
                        artist
                    )
                )
                controller.selectArtist(artist)
                navigator.navigate("artist_detail/" + Uri.encode(artist.id))
            }
        }
    }
}
