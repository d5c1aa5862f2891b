package sonora

import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Screen

/** From the start: the search tab finds a catalogue track and its artist (whose page lists the top tracks), playlists and registered users. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class SearchArtistPageTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.DEEZER)
    private lateinit var root: android.view.View

    private fun waitFor(text: String, ms: Long = 20_000) = Screen.waitFor(root, text, ms)

    @Test
    fun searchThenArtistPage() {
        root = AppStart.launch()
        AppStart.search(root, "Lumen")
        assertTrue(Screen.texts(root).toString(), waitFor("Luce di Marzo") && waitFor("Lumen Vale"))
        assertTrue(Screen.tap(root, "Lumen Vale"))
        assertTrue(Screen.texts(root).toString(), waitFor("Popolari") && waitFor("Segui"))
        // The page is named after the artist (not the id the search made for it) and lists its top tracks.
        assertTrue(Screen.texts(root).toString(), "Lumen Vale" in Screen.texts(root) && "Luce di Marzo" in Screen.texts(root))

        // Back on the search: a word finds a playlist; a submitted word is a recent search its button removes;
        // another finds a registered user (and no artist: the empty state) whose profile opens.
        assertTrue(Screen.tap(root, "Indietro") && waitFor("Artisti"))
        assertTrue(Screen.type(root, "", "studiare"))
        assertTrue(Screen.texts(root).toString(), waitFor("Concentrazione"))
        // The keyboard's search key keeps the word among the recent searches.
        Screen.nodes(root).first { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action?.invoke()
        assertTrue(Screen.type(root, "", "marco"))
        assertTrue(Screen.texts(root).toString(), waitFor("Marco") && waitFor("Nessun artista trovato"))
        assertTrue(Screen.tap(root, "Marco"))
        assertTrue(Screen.texts(root).toString(), waitFor("@marco"))
        waitFor("(the page's transition ends)", 1000)
        assertTrue(Screen.tap(root, "Indietro") && waitFor("Utenti"))
        assertTrue(Screen.type(root, "", ""))
        assertTrue(Screen.texts(root).toString(), waitFor("studiare"))
        // The remove button of the word's row (the row itself searches the word again).
        Screen.click(Screen.nodes(root).first { SemanticsActions.OnClick in it.config && Screen.texts(it) == listOf("Rimuovi") && "studiare" in Screen.texts(it.parent!!) })
        Screen.until(root) { Screen.texts(root).none { "studiare" in it } }
        assertFalse(Screen.texts(root).toString(), Screen.texts(root).any { "studiare" in it })
    }
}
