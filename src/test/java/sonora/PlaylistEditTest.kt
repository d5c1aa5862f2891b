package sonora

import app.viewmodel.MainViewModel
import com.example.spotifyclone.MainActivity
import com.example.spotifyclone.model.Track
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import sonora.launcher.Launcher
import sonora.launcher.Screen

/** A playlist from the library tab: three tracks join it, then it is renamed, reordered, trimmed, made private, given a picked cover and deleted on its page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class PlaylistEditTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)
    private lateinit var root: android.view.View

    private fun settle(ms: Long) = Screen.settle(root, ms)

    private fun see(text: String, tap: Boolean = false) = Screen.see(root, text, tap, exact = true)

    @Test
    fun editPlaylist() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.window.decorView
        see("Email o username")
        AppStart.signIn(root)
        see("Libreria", tap = true)
        see("Crea Playlist", tap = true)
        assertTrue(Screen.type(root, "Nome playlist", "Rock in viaggio"))
        settle(300)
        see("Crea", tap = true)
        see("Rock in viaggio")
        val vm: MainViewModel = activity.viewModel
        val id = vm.library.playlists.value.first { it.title == "Rock in viaggio" }.id
        vm.library.addTracksToPlaylist(id, listOf("Uno", "Due", "Tre").map { Track(id = "t-$it", title = it, artist = "Rovo Kaan") })
        see("PLAYLIST \u2022 3 BRANI")

        see("Rock in viaggio", tap = true)
        // A blank name gets the rename's own answer and changes nothing.
        menu("Rock in viaggio")
        see("Rinomina playlist", tap = true)
        assertTrue(Screen.type(root, "Rock in viaggio", "  "))
        see("Salva", tap = true)
        see("Il nome della playlist non pu\u00f2 essere vuoto.")
        menu("Rock in viaggio")
        see("Rinomina playlist", tap = true)
        assertTrue(Screen.type(root, "Rock in viaggio", "Viaggio lento"))
        settle(300)
        see("Salva", tap = true)
        see("Viaggio lento")

        // The rows' drag handles and menus ("Rimuovi da questa playlist", a popup the test's frame loop
        // does not settle) run these actions; they run here as the rows call them.
        val shown = { vm.library.playlists.value.first { it.id == id } }
        vm.moveTrackInPlaylist(shown(), 0, 1)
        assertEquals(listOf("Due", "Uno", "Tre"), tracks(vm, id))
        vm.removeTrackFromPlaylist(shown(), shown().tracks[2])
        assertEquals(listOf("Due", "Uno"), tracks(vm, id))
        see("2 brani")

        // A new playlist is public (the form's default); the header's badge beside the count makes it private.
        val count = Screen.nodes(root).first { "2 brani" in Screen.labels(it) }.boundsInRoot
        Screen.nodes(root).first { SemanticsActions.OnClick in it.config && it.boundsInRoot.left >= count.right && count.center.y in it.boundsInRoot.top..it.boundsInRoot.bottom }.config[SemanticsActions.OnClick].action?.invoke()
        Screen.until(root) { !shown().isPublic }
        assertTrue(!vm.library.playlists.value.first { it.id == id }.isPublic)

        // The header menu's "Cambia copertina" opens the image picker; the picked PNG becomes the cover, uploaded to the stand-in.
        menu("Viaggio lento")
        see("Cambia copertina", tap = true)
        assertTrue(Launcher.pick(activity, File.createTempFile("copertina", ".png").apply { writeBytes(standIns.stubs.catalogue.png("copertina", 64)) }))
        Screen.until(root) { shown().customCoverUrl.orEmpty().startsWith("/") }
        assertTrue(shown().customCoverUrl.orEmpty(), shown().customCoverUrl.orEmpty().matches(Regex("/playlist_covers/.+\\.png")))

        menu("Viaggio lento")
        see("Elimina playlist", tap = true)
        see("CANCELLA", tap = true)
        // Back in the library, whose list no longer has it.
        see("Cerca nella libreria")
        assertTrue(Screen.texts(root).toString(), Screen.until(root) { "Viaggio lento" !in Screen.texts(root) })
    }

    /** Opens the header's menu: its rightmost button above the title. */
    private fun menu(title: String) {
        settle(1500)
        val top = Screen.nodes(root).last { title in Screen.labels(it) }.boundsInRoot.top
        Screen.nodes(root).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.bottom < top }.maxBy { it.boundsInRoot.right }.config[SemanticsActions.OnClick].action?.invoke()
        settle(300)
    }

    private fun tracks(vm: MainViewModel, id: String) = vm.library.playlists.value.first { it.id == id }.tracks.map { it.title }
}
