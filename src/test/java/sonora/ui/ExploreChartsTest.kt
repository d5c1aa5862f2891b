/*
 * Starts the StandIns servers and points NetworkClient's backend and Deezer URL properties at
 * them. It then builds an ExploreCoordinator with a shared-preferences cache and waits up to 20 s
 * for chartItState to turn non-empty. Every chart item must have a title, and
 * getPlaylistTracks("chart_it") must return the same list. Teardown cancels the coordinator's
 * scope before stopping the servers, and clears both properties.
 */
package sonora.ui

import androidx.test.core.app.ApplicationProvider
import app.explore.ExploreCoordinator
import com.example.spotifyclone.network.NetworkClient
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.stubs.StandIns

/** Job "home / explore": a new coordinator refreshes the charts from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExploreChartsTest {
    private lateinit var stubs: StandIns
    /**
     * A scope of its own rather than runBlocking's, so the coordinator's work keeps running until
     * stop() cancels it. SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob())

    @Before
    fun start() {
        stubs = StandIns.start()
        System.setProperty(NetworkClient.BACKEND_URL_PROPERTY, stubs.backend)
        System.setProperty(NetworkClient.DEEZER_URL_PROPERTY, stubs.deezer)
        NetworkClient.initialize(ApplicationProvider.getApplicationContext())
        // The properties are set first. This reflective write then nulls NetworkClient's private
        // candidateList, so the list is built again from the new backend property instead of one
        // cached earlier in this JVM.
        NetworkClient::class.java.getDeclaredField("candidateList").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        scope.cancel()
        stubs.stop()
        System.clearProperty(NetworkClient.BACKEND_URL_PROPERTY)
        System.clearProperty(NetworkClient.DEEZER_URL_PROPERTY)
    }

    @Test
    fun chartsArriveFromTheCatalogue() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val explore = ExploreCoordinator(scope, context, context.getSharedPreferences("sonora_explore_cache", 0), Gson())
        // first suspends until the flow emits a non-empty list. withTimeout fails the test with a
        // cancellation exception after 20 s.
        val chart = withTimeout(20_000) { explore.chartItState.first { it.isNotEmpty() } }
        assertTrue(chart.all { it.title.isNotBlank() })
        assertTrue(explore.getPlaylistTracks("chart_it") == chart)
    }
}
