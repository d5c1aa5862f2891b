package sonora

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.work.WorkManager
import app.download2.OfflineDownloads
import com.example.spotifyclone.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import sonora.launcher.Launcher
import sonora.launcher.Screen

/**
 * Offline downloads from the start: a free account meets the Pro gate; with Pro set here (test
 * code only), a playlist track downloads through the coordinator and WorkManager's worker from the
 * stand-in into filesDir/downloads/<ns>, encrypted; on a metered network the Wi-Fi-only setting holds
 * the next download; the whole playlist downloads; a track plays with the stand-in stopped; a download
 * is removed from the downloads screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [sonora.launcher.PacedAudioTrack::class])
class OfflineDownloadTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.CATALOGUE)
    private lateinit var root: android.view.View

    private fun see(text: String, tap: Boolean = false) = Screen.see(root, text, tap)

    private fun until(what: String, ok: () -> Boolean) = assertTrue(what, Screen.until(root, 120_000, ok))

    /** The device's network: Wi-Fi (unmetered) or mobile data (metered). */
    private fun network(wifi: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val type = if (wifi) ConnectivityManager.TYPE_WIFI else ConnectivityManager.TYPE_MOBILE
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(caps).addTransportType(if (wifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
        if (wifi) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** As the system does, the network callbacks (WorkManager's network constraint among them) hear of the Wi-Fi network. */
    private fun wifiCallbacks() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val network = cm.activeNetwork ?: return
        shadowOf(cm).networkCallbacks.toList().forEach { it.onCapabilitiesChanged(network, cm.getNetworkCapabilities(network)!!) }
    }

    @Test
    fun downloadPlayOfflineAndRemove() {
        val app = RuntimeEnvironment.getApplication()
        Launcher.hostDevice(app)
        network(wifi = true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.window.decorView
        see("Email o username")
        AppStart.signIn(root)
        see("Daily Mix 1", tap = true)
        see("Scarica tutta la playlist")
        Screen.settle(root, 1000)

        // A free account: the playlist's button and the track's are both refused by the Pro gate.
        see("Scarica tutta la playlist", tap = true)
        see("Il download offline è una funzione Sonora Pro")
        assertTrue(Screen.tap(root, "Scarica#2"))
        see("ti consente di scaricare i brani e ascoltarli senza connessione.")
        val downloads = java.io.File(app.filesDir, "downloads")
        assertTrue(downloads.walk().none { it.name.endsWith(".enc.sonora") })

        // Pro, set by the test alone: the first track downloads through the coordinator's work.
        val vm = activity.viewModel
        vm.isPremium.value = true
        assertTrue(Screen.tap(root, "Scarica#2"))
        until("the download finishes") { wifiCallbacks(); vm.downloadCoordinator.getDownloadedTracks().value.isNotEmpty() }
        see("è disponibile offline")
        val track = vm.downloadCoordinator.getDownloadedTracks().value.single()
        assertEquals("Cemento", track.title)
        val work = WorkManager.getInstance(app).getWorkInfosByTag("track_download_${track.id}").get().single()
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, work.state)
        val file = OfflineDownloads.encryptedFile(app, track.id, vm.downloadCoordinator.userId)
        assertEquals(java.io.File(downloads, OfflineDownloads.resolveNamespace(app, vm.downloadCoordinator.userId)), file.parentFile)
        assertTrue(file.length() > 51_200)
        val head = file.readBytes().copyOf(4096)
        // The stand-in serves a WAV; the file holds none of it in clear.
        assertFalse(String(head, Charsets.ISO_8859_1).contains("RIFF") || String(head, Charsets.ISO_8859_1).contains("WAVE"))

        // On mobile data the Wi-Fi-only setting (on by default) holds the next download: no work is queued.
        network(wifi = false)
        assertTrue(Screen.tap(root, "Scarica#2"))
        // The message waits behind the snackbar still shown, or shows.
        until("the Wi-Fi-only message") { (vm.userMessage.value ?: Screen.texts(root).joinToString()).contains("Download solo su Wi-Fi attivato") }
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag("track_download").get().size)

        // Back on Wi-Fi, the whole playlist (25 tracks) downloads, a work per track.
        network(wifi = true)
        see("Scarica tutta la playlist", tap = true)
        until("the playlist downloads") { wifiCallbacks(); vm.downloadCoordinator.getDownloadedTracks().value.size == 25 }
        assertEquals(25, WorkManager.getInstance(app).getWorkInfosByTag("track_download").get().count { it.state == androidx.work.WorkInfo.State.SUCCEEDED })

        // With the stand-in stopped, the track plays from its file.
        standIns.stubs.stop()
        see("Cemento", tap = true)
        until("the player reads the downloaded file") {
            vm.player?.currentMediaItem?.localConfiguration?.uri?.path == file.path && vm.player?.playerError == null &&
                (vm.player?.playbackState == androidx.media3.common.Player.STATE_READY || vm.player?.playbackState == androidx.media3.common.Player.STATE_ENDED)
        }

        // Removed from the screen: Libreria's "Scaricati" tab (its chip row scrolled) has the downloads' tile, whose page lists them; a row's menu deletes its files.
        see("Libreria", tap = true)
        Screen.nodes(root).filter { SemanticsActions.ScrollBy in it.config }.forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(600f, 0f) }
        see("Scaricati \u2b07\ufe0f", tap = true)
        see("Brani scaricati", tap = true)
        see("25 brani scaricati · disponibili offline")
        val before = vm.downloadCoordinator.getDownloadedTracks().value
        // The first row's menu after the page's header (the playlist page left behind is still in the tree).
        val nodes = Screen.nodes(root).dropWhile { "25 brani scaricati · disponibili offline" !in Screen.labels(it) }
        nodes.first { SemanticsActions.OnClick in it.config && it.children.flatMap(Screen::labels) == listOf("Opzioni") }.config[SemanticsActions.OnClick].action?.invoke()
        see("Elimina dai download", tap = true)
        until("one download removed") { vm.downloadCoordinator.getDownloadedTracks().value.size == 24 }
        val removed = (before - vm.downloadCoordinator.getDownloadedTracks().value.toSet()).single()
        until("its files are deleted") {
            !OfflineDownloads.encryptedFile(app, removed.id, vm.downloadCoordinator.userId).exists() &&
                !OfflineDownloads.metadataFile(app, removed.id, vm.downloadCoordinator.userId).exists()
        }
        see("24 brani scaricati · disponibili offline")
    }
}
