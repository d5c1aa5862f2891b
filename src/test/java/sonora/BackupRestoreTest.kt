/*
 * Signs in, makes a playlist through the view model's library once the account's stored library
 * has loaded, then uses the settings screen to write a backup file and, after deleting that
 * playlist, to restore it. Every screen step goes through see, which finds a text by waiting and
 * scrolling, can tap it, and then lets the UI settle.
 */
package sonora

import app.viewmodel.MainViewModel
import com.example.spotifyclone.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sonora.launcher.Screen

/** Impostazioni → "Crea backup" writes the library to a file; after the playlist is deleted, "Ripristina backup" brings it back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class BackupRestoreTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)
    private lateinit var root: android.view.View

    /**
     * Each wait lasts up to 2000 ms and is followed by one scroll step, at most 20 in all; the tap
     * is tried only once the text is found, and a failed tap fails the assertion.
     */
    private fun see(text: String, tap: Boolean = false) {
        var steps = 0
        while (!Screen.waitFor(root, text, 2000) && steps++ < 20) Screen.scrollStep(root)
        assertTrue("$text not in ${Screen.texts(root)}", text in Screen.texts(root) && (!tap || Screen.tap(root, text)))
        Screen.settle(root, 500)
    }

    @Test
    fun backupAndRestore() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.window.decorView
        see("Email o username")
        AppStart.signIn(root)
        see("Impostazioni")
        val vm: MainViewModel = activity.viewModel
        // The signed-in account's stored library replaces the shown one once loaded: the playlist is made after it.
        assertTrue(Screen.until(root) { vm.libraryStore?.libraryLoaded == true })
        Screen.settle(root, 500)
        val id = vm.library.createPlaylist("Da salvare").id
        see("Impostazioni", tap = true)
        see("Crea backup", tap = true)
        see("Backup completato")
        // single fails the test unless exactly one file in the external files directory has a name
        // starting with sonora_backup_.
        val file = activity.getExternalFilesDir(null)!!.listFiles()!!.single { it.name.startsWith("sonora_backup_") }
        assertTrue("Da salvare" in file.readText())

        vm.library.deletePlaylist(id)
        Screen.settle(root, 500)
        // Checking the deletion first shows that the restore, not a leftover, brings the playlist
        // back with its old id and title.
        assertTrue(vm.library.playlists.value.none { it.id == id })
        see("Ripristina backup", tap = true)
        see("Backup ripristinato")
        assertTrue(vm.library.playlists.value.any { it.id == id && it.title == "Da salvare" })
    }
}
