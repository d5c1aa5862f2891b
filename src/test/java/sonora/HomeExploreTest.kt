package sonora

import androidx.activity.ComponentActivity
import com.example.spotifyclone.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Screen

/** From the start: home's chart, a curated playlist and a section's genre page each open with what the stand-in's catalogue holds; with the stand-ins stopped, home shows them from its cache. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class HomeExploreTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.DEEZER)
    private lateinit var activity: ComponentActivity
    private lateinit var root: android.view.View

    private fun check(vararg texts: String) = texts.forEach { Screen.see(root, it) }

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.settle(root, 500)
    }

    private fun scrollTo(text: String) {
        var steps = 0
        while (Screen.texts(root).none { it == text } && steps++ < 30 && Screen.scrollStep(root)) Screen.settle(root, 100)
    }

    @Test
    fun chartCuratedPlaylistAndGenrePage() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = first.get()
        root = activity.window.decorView
        AppStart.signedIn(root)
        check("Cemento")

        assertTrue(Screen.tap(root, "Vedi tutta la classifica Italia"))
        check("Top 100 Italia", "28 brani", "Luce di Marzo")
        back()

        check("Classifiche")
        scrollTo("Allenamento")
        assertTrue(Screen.tap(root, "Allenamento"))
        check("Ritmo per la palestra", "8 brani", "Baila Conmigo Luna")
        back()

        scrollTo("Generi")
        assertTrue(Screen.tap(root, "Generi"))
        check("Trap italiana", "3 brani", "Rock")

        // The stand-ins stop; started again, the app's home shows the charts and sections kept in sonora_explore_cache.
        standIns.stubs.stop()
        first.pause().stop().destroy()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.window.decorView
        check("Classifiche", "Cemento", "Vedi tutta la classifica Italia")
        scrollTo("Allenamento")
        check("Allenamento")
    }
}
