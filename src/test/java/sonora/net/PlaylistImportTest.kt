/*
 * Checks the playlist import flow end to end against the StandIns backend. The coordinator's
 * library is a local list that it reads and replaces through the two lambdas. The test analyses a
 * link and pumps the Robolectric main looper until loading ends or 15 s pass. It then confirms the
 * import and checks that the library holds one playlist whose track count matches the preview.
 */
package sonora.net

import android.os.Looper
import com.example.spotifyclone.importer.PlaylistImportCoordinator
import com.example.spotifyclone.model.Playlist
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job "playlist import": a playlist link analysed by the backend stand-in, confirmed into the library. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlaylistImportTest : BackendTest(auth = false) {
    @Test
    fun importFromLinkAddsPlaylistToLibrary() {
        var library = emptyList<Playlist>()
        // The second lambda replaces the local var, so the assertions below see exactly what the
        // coordinator saved. The scope runs on Dispatchers.Main, so its work runs only when the
        // loop below idles the Robolectric main looper.
        val coordinator = PlaylistImportCoordinator(CoroutineScope(SupervisorJob() + Dispatchers.Main), { library }, { library = it })

        coordinator.analyzePlaylistUrl("https://open.spotify.com/playlist/4kPq7RsT2uVw9xYzA1bC3d")
        val deadline = System.currentTimeMillis() + 15_000
        // Polls every 20 ms: idling runs queued main-thread work, and the sleep gives network
        // threads time to answer. The 15 s deadline ends the loop even if urlLoading stays true;
        // the null-preview assert then prints the state's error.
        while (coordinator.playlistImportState.value.urlLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val preview = coordinator.playlistImportState.value.urlPreview
        assertNotNull("preview (error: ${coordinator.playlistImportState.value.error})", preview)
        assertEquals("spotify", coordinator.playlistImportState.value.detectedProvider)

        // Nothing idles the looper between this call and the asserts, so the test expects the new
        // playlist to reach the library lambda before confirmImportPlaylist returns.
        coordinator.confirmImportPlaylist(null)
        assertEquals(1, library.size)
        assertEquals("Corse del mattino", library[0].title)
        assertEquals(preview!!.tracks.size, library[0].tracks.size)
        assertTrue(library[0].tracks.isNotEmpty() && library[0].tracks.all { it.title.isNotBlank() })
    }
}
