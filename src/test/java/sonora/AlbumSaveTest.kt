package sonora

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Screen

/** From the start: a searched album opens its page with its tracks; saving it lists it in the Libreria; it is a recent search, with its artist. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class AlbumSaveTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.DEEZER)
    private lateinit var root: android.view.View

    private fun see(text: String, tap: Boolean = false) = Screen.see(root, text, tap)

    @Test
    fun searchedAlbumIsSavedToLibrary() {
        root = AppStart.launch()
        AppStart.search(root, "Lumen")
        see("Sotto Zero")
        see("Vetri Colorati", tap = true)
        // The album page lists its four tracks.
        see("4 brani • 13 min")
        see("Carta Velina")
        see("Ultimo Tram")
        see("Salva album nella Libreria", tap = true)
        see("Rimuovi album dalla Libreria")
        see("Libreria", tap = true)
        see("Album", tap = true)
        see("Vetri Colorati")
        // Back on the search with the query cleared, the opened album is a recent search naming its artist.
        see("Cerca", tap = true)
        Screen.see(root, "Indietro", tap = true, after = 1000)
        assertTrue(Screen.type(root, "", ""))
        see("Album - Lumen Vale")
    }
}
