package sonora

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sonora.launcher.Screen

/** The library tab from the start: a new playlist is listed there, a track liked in the player is among the liked songs, a local audio file joins the local files. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [sonora.launcher.FileMediaMetadataRetriever::class])
class LibraryTabTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.CATALOGUE)
    private lateinit var root: android.view.View

    private fun settle(ms: Long) = Screen.settle(root, ms)

    private fun see(text: String, tap: Boolean = false) = Screen.see(root, text, tap, exact = true)

    @Test
    fun createPlaylistLikeTrackImportAudio() {
        val activity = org.robolectric.Robolectric.buildActivity(com.example.spotifyclone.MainActivity::class.java).setup().get()
        root = activity.window.decorView
        see("Email o username")
        AppStart.signIn(root)
        see("Classifiche")
        settle(3000)

        see("Libreria", tap = true)
        // Home's own "Tutti" chip stays on screen while it fades out; the taps below wait for it to go.
        assertTrue(Screen.until(root) { "Classifiche" !in Screen.texts(root) })
        // A new account follows no artist: the chip shows the library's empty line.
        see("Artisti", tap = true)
        see("Nessun artista seguito. Apri un artista e premi SEGUI.")
        see("Tutti", tap = true)
        see("Crea Playlist", tap = true)
        see("Crea nuova playlist")
        // With no name the form's "Crea" is off.
        assertFalse(Screen.tap(root, "Crea#1"))
        assertTrue(Screen.type(root, "Nome playlist", "Rock in viaggio"))
        settle(300)
        see("Crea", tap = true)
        see("Rock in viaggio")
        val liked = likedCount()

        see("Home", tap = true)
        see("Periferia Blu", tap = true)
        see("In evidenza", tap = true)
        see("Aggiungi ai preferiti", tap = true)
        // The like reaches the account's Room library.
        val vm = (activity as com.example.spotifyclone.MainActivity).viewModel
        val likedRows = { kotlinx.coroutines.runBlocking { vm.libraryStore!!.dataSource.trackLinkDao.getLikedTrackEntities() }.size }
        assertTrue("the like not in Room", Screen.until(root, 5_000) { likedRows() > 0 })
        see("Libreria", tap = true)
        see("Brani preferiti")
        assertNotEquals(liked, likedCount())

        // Its tile lists the liked track: a row with a filled heart beside the mini player's.
        see("Brani preferiti", tap = true)
        val shown = { Screen.texts(root).count { it == "Rimuovi dai preferiti" } == 2 && "Brani preferiti" !in Screen.texts(root) }
        val end = System.currentTimeMillis() + 20_000
        while (!shown() && System.currentTimeMillis() < end) settle(100)
        assertTrue("no liked row in ${Screen.texts(root)}", shown())
        importLocalAudio(activity)
    }

    /** The local-files tile's "Aggiungi file audio" takes an audio file from the document picker into that playlist. */
    private fun importLocalAudio(activity: androidx.activity.ComponentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        see("File locali", tap = true)
        see("Aggiungi file audio", tap = true)
        val wav = java.io.File(activity.cacheDir, "Alba in cortile.wav")
        val format = javax.sound.sampled.AudioFormat(8000f, 16, 1, true, false)
        javax.sound.sampled.AudioSystem.write(javax.sound.sampled.AudioInputStream(ByteArray(32000).inputStream(), format, 16000),
            javax.sound.sampled.AudioFileFormat.Type.WAVE, wav)
        assertTrue(sonora.launcher.Launcher.pick(activity, wav))
        see("Alba in cortile")
        see("File locale")
    }

    /** The liked-songs tile's count ("N brani"). */
    private fun likedCount() = Screen.texts(root).let { it[it.indexOf("Brani preferiti") + 1] }
}
