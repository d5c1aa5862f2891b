package sonora

import android.content.ComponentName
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaLibraryService.LibraryParams
import androidx.media3.session.SessionToken
import com.example.spotifyclone.playback.MusicPlaybackService
import com.google.common.util.concurrent.ListenableFuture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.PacedAudioTrack
import sonora.launcher.Screen

/** The browse tree from the start, as the playback service hands it to a media browser (a car's, say): the root's four nodes, a track liked on the player screen among the favourites, the played one among the recent, and a search whose result count the service announces before the browser fetches it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class BrowseTreeTest {
    @get:Rule val standIns = StandInsRule()

    @Test
    fun browseTreeReachesAMediaBrowser() {
        val activity = AppStart.play()
        val root = activity.window.decorView
        AppStart.openPlayer(root)
        assertTrue(Screen.tap(root, "Aggiungi ai preferiti"))
        fun <T> done(f: ListenableFuture<T>): T = f.also { assertTrue(Screen.until(root) { it.isDone }) }.get()
        var announced: Int? = null
        val listener = object : MediaBrowser.Listener {
            override fun onSearchResultChanged(browser: MediaBrowser, query: String, itemCount: Int, params: LibraryParams?) { announced = itemCount }
        }
        val browser = done(MediaBrowser.Builder(activity, SessionToken(activity, ComponentName(activity, MusicPlaybackService::class.java))).setListener(listener).buildAsync())
        assertEquals("[SONORA_ROOT]", done(browser.getLibraryRoot(null)).value?.mediaId)
        fun titles(id: String) = done(browser.getChildren(id, 0, 50, null)).value.orEmpty().map { it.mediaMetadata.title.toString() }
        assertEquals(listOf("Brani Preferiti", "Playlist", "Daily Mix", "Ascoltati di recente"), titles("[SONORA_ROOT]"))
        assertTrue(Screen.until(root) { "Luce di Marzo" in titles("[FAVORITES]") })
        assertTrue(Screen.until(root) { "Luce di Marzo" in titles("[RECENT]") })
        assertEquals(LibraryResult.RESULT_SUCCESS, done(browser.search("luce", null)).resultCode)
        assertTrue(Screen.until(root) { announced != null })
        val found = done(browser.getSearchResult("luce", 0, 50, null)).value.orEmpty().map { it.mediaMetadata.title.toString() }
        assertEquals(listOf("Luce di Marzo"), found)
        assertEquals(found.size, announced)
        browser.release()
    }
}
