/*
 * Signs in, searches an artist, follows then unfollows it from its page, and checks the Libreria
 * no longer lists it. Only the cdn and deezer base URLs are redirected by the rule.
 */
package sonora

import com.example.spotifyclone.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Screen

/** From the start: an artist followed on its page and then unfollowed ("Seguito") leaves the Libreria. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class ArtistUnfollowTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.DEEZER)
    private lateinit var root: android.view.View

    private fun see(text: String, tap: Boolean = false) = Screen.see(root, text, tap)

    @Test
    fun unfollowedArtistLeavesLibrary() {
        root = AppStart.launch()
        AppStart.search(root, "Lumen")
        see("Lumen Vale", tap = true)
        see("Segui", tap = true)
        // Once followed, the button reads Seguito; tapping it again unfollows.
        see("Seguito", tap = true)
        see("Artista rimosso dalla Libreria")
        see("Segui")
        see("Libreria", tap = true)
        // Waiting for the Playlist label and settling lets the library finish loading, so the
        // absence check does not pass on an unloaded screen.
        see("Playlist")
        Screen.settle(root, 1000)
        // On failure the message lists every text still on screen.
        assertFalse(Screen.texts(root).toString(), "Lumen Vale" in Screen.texts(root))
    }
}
