package sonora.search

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

/** The app's track search reaches the catalogue through its Deezer base URL setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CatalogueSearchTest {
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
    fun searchFindsACatalogueTitleAndNothingForAnUnknownOne() = runBlocking {
        val found = DeezerApiService.searchTracks("Carta Velina")
        assertEquals("Carta Velina", found.first().title)
        assertTrue(DeezerApiService.searchTracks("zzqx nessun titolo").isEmpty())
    }
}
