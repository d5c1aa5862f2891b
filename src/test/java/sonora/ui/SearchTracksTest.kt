/*
 * Types a query into a SearchViewModel and waits up to 20 s for its tracks flow to fill from the
 * Deezer StandIns server. It then selects the artist and waits the same way for the artistAlbums
 * flow. Only the Deezer URL property is set, and NetworkClient is initialised before the view
 * model is built. After each test the scope is cancelled, the servers stop and the property is
 * cleared.
 */
package sonora.ui

import androidx.test.core.app.ApplicationProvider
import app.search.SearchViewModel
import com.example.spotifyclone.model.Artist
import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.stubs.StandIns

/** Job "search": a typed query reaches the Deezer stand-in through the search coordinator (after its debounce); the artist's whole discography. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchTracksTest {
    private lateinit var stubs: StandIns
    private val scope = CoroutineScope(SupervisorJob())

    @Before
    fun start() {
        stubs = StandIns.start()
        System.setProperty(NetworkClient.DEEZER_URL_PROPERTY, stubs.deezer)
        NetworkClient.initialize(ApplicationProvider.getApplicationContext())
    }

    @After
    fun stop() {
        scope.cancel()
        stubs.stop()
        System.clearProperty(NetworkClient.DEEZER_URL_PROPERTY)
    }

    @Test
    fun typedQueryFindsTheTrackAndItsArtist() = runBlocking {
        // Every other constructor argument is a no-op lambda, a lambda answering false, or null,
        // so only the search and artist lookups do real work.
        val search = SearchViewModel(scope, { false }, { false }, {}, {}, {}, { false }, null, {}, { false }, null)
        search.updateQuery("Luce di Marzo")
        // The flow stays empty through the debounce; first waits for the first non-empty list, and
        // its top track must carry the exact title typed.
        val tracks = withTimeout(20_000) { search.tracks.first { it.isNotEmpty() } }
        assertEquals("Luce di Marzo", tracks.first().title)
        assertEquals("Lumen Vale", tracks.first().artist)
        // A typed query on its own must not add an entry to recentSearches.
        assertTrue(search.recentSearches.value.isEmpty())
        // The artist's page lists its whole discography, not only the releases naming the query.
        search.selectArtist(Artist(id = "900101", name = "Lumen Vale"))
        val albums = withTimeout(20_000) { search.artistAlbums.first { it.isNotEmpty() } }
        // albums.toString() is the failure message, so a miss prints what came back. Vetri
        // Colorati does not contain the query, so finding it shows the artist page is not filtered
        // by the search text.
        assertTrue(albums.toString(), albums.any { it.title == "Vetri Colorati" })
    }
}
