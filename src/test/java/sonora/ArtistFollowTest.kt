package sonora

import com.example.spotifyclone.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Screen

/** From the start: following an artist on its page lists it in the Libreria; a new start of the activity still shows it, and the artist among the recent searches. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class ArtistFollowTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.DEEZER)
    private lateinit var root: android.view.View

    private fun see(text: String, tap: Boolean = false) = Screen.see(root, text, tap)

    @Test
    fun followedArtistStays() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        root = first.get().window.decorView
        AppStart.search(root, "Lumen")
        see("Lumen Vale", tap = true)
        see("Segui", tap = true)
        see("Artista seguito nella Libreria")
        Screen.settle(root, 3000)
        first.pause().stop().destroy()

        // A new activity (and view model) reads the library back.
        root = AppStart.launch()
        see("Classifiche")
        // The opened artist is still among the recent searches.
        see("Cerca", tap = true)
        see("Lumen Vale")
        see("Libreria", tap = true)
        see("Artisti", tap = true)
        see("Lumen Vale")
    }
}
