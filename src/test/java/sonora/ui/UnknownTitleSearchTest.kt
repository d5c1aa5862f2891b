/*
 * Calls DeezerApiService.searchTracks directly against the Deezer StandIns server, without
 * NetworkClient.initialize. A known title must come back first, and a query matching nothing must
 * give an empty list rather than an error. The property is set before each test and cleared after
 * it, so other test classes in this JVM are not pointed at these servers.
 */
package sonora.ui

import com.example.spotifyclone.network.DeezerApiService
import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.stubs.StandIns

/** The app's track search answers from the catalogue: a title it lacks finds nothing while the same search finds one it has. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UnknownTitleSearchTest {
    private lateinit var stubs: StandIns

    @Before
    fun start() {
        stubs = StandIns.start()
        System.setProperty(NetworkClient.DEEZER_URL_PROPERTY, stubs.deezer)
    }

    @After
    fun stop() {
        stubs.stop()
        System.clearProperty(NetworkClient.DEEZER_URL_PROPERTY)
    }

    @Test
    fun searchForAnUnknownTitleFindsNothing() = runBlocking {
        // The hit is checked first, so the empty result on the next line cannot come from a server
        // that answers nothing at all.
        assertEquals("Carta Velina", DeezerApiService.searchTracks("Carta Velina").first().title)
        assertTrue(DeezerApiService.searchTracks("zzqx nessun titolo").isEmpty())
    }
}
