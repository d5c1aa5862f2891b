package sonora

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.example.spotifyclone.MainActivity
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sonora.launcher.Launcher
import sonora.launcher.Screen
import java.io.File

/**
 * Playlist import from the start: the home's "Importa playlist" opens the import screen, where a
 * malformed link gets the code's message, a catalogue playlist link imports as a library playlist,
 * a CSV file picked with the screen's picker imports too, its unmatched track named, and a playlist
 * of a Spotify account connected through its sign-in page, whose page copies its Spotify link.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class PlaylistImportFromStartTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.only("cdn", "deezer", "itunes", "spotify.accounts", "spotify.api"))
    private lateinit var root: android.view.View

    private fun see(text: String, tap: Boolean = false) = Screen.see(root, text, tap)
    private fun seeBelow(text: String) {
        repeat(20) { if (Screen.texts(root).none { text in it }) { Screen.scrollStep(root); Screen.settle(root, 200) } }
        see(text, tap = true)
    }

    @Test
    fun importFromLinkFileAndAccount() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.window.decorView
        see("Email o username")
        AppStart.signIn(root)
        see("Classifiche")
        see("Importa playlist", tap = true)
        see("Importazione universale")

        assertTrue(Screen.type(root, "", "non è un link"))
        Screen.settle(root, 300) // the link card's "Analizza link" is enabled once it shows a link
        see("Analizza link", tap = true)
        see("Link playlist non valido o non supportato")

        assertTrue(Screen.type(root, "", "https://www.deezer.com/it/playlist/3526107782"))
        Screen.settle(root, 300)
        see("Analizza link", tap = true)
        see("brani pronti all'ascolto")
        see("Importa", tap = true)
        see("\"Relax\" aggiunta alla libreria")

        val csv = File.createTempFile("Serata", ".csv").apply {
            writeText("Title,Artist,Album,ISRC\nLuce di Marzo,Lumen Vale,Vetri Colorati,ZZSNR2300101\nCanzone Mai Scritta,Nessuno,,\n")
        }
        seeBelow("Scegli file CSV o TXT")
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(csv)))
        // The first track's cover is found by its ISRC; the second matches nothing and is named.
        see("\"${csv.nameWithoutExtension}\" importata (2 brani, 1 non trovati: Canzone Mai Scritta)")

        // The Spotify account: the stand-in's sign-in page is accepted in the browser, whose
        // redirect comes back to the app; one of the account's playlists is picked and imported.
        seeBelow("Collega Spotify")
        val browsed = Launcher.browse(activity, "Accetta")
        assertTrue(browsed, browsed.startsWith("followed"))
        // The account's playlists and their import button follow the import list's items: scrolled to.
        seeBelow("Domenica lenta · 5 brani")
        seeBelow("Importa 1 playlist")
        see("\"Domenica lenta\" aggiunte alla libreria")

        see("Libreria", tap = true)
        see("Relax")
        see(csv.nameWithoutExtension)
        see("Domenica lenta", tap = true)
        // The imported Spotify playlist's page: its header's menu (rightmost button above the title) opens the playlist's Spotify link.
        Screen.settle(root, 1500)
        val top = Screen.nodes(root).last { "Domenica lenta" in Screen.labels(it) }.boundsInRoot.top
        Screen.nodes(root).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.bottom < top }.maxBy { it.boundsInRoot.right }.config[SemanticsActions.OnClick].action?.invoke()
        see("Apri su Spotify", tap = true)
        assertEquals("https://open.spotify.com/playlist/7mNb2VcX5zLk8JhG4fD6sA", shadowOf(activity).nextStartedActivity?.data?.toString())
    }
}
