package sonora

import com.example.spotifyclone.MainActivity
import com.yinnho.upnpcast.DLNACast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import sonora.launcher.Launcher
import sonora.launcher.Screen

/** Casting from the start: the player's device picker finds the stand-in's DLNA renderer, the playing track's stream goes to it (DlnaCastJob), and pause, seek and stop reach it while its position comes back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [sonora.launcher.PacedAudioTrack::class])
class DlnaCastTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.CDN)
    private lateinit var root: android.view.View

    private fun until(done: () -> Boolean) = Screen.until(root, done = done)

    /** The player's time label ("m:ss / m:ss") in seconds; -1 when not shown. */
    private fun labelSeconds() = Screen.texts(root).firstNotNullOfOrNull { Regex("^(\\d+):(\\d\\d) / ").find(it) }
        ?.let { it.groupValues[1].toInt() * 60 + it.groupValues[2].toInt() } ?: -1

    @Test
    fun playingTrackIsCastToTheRenderer() {
        Launcher.hostDevice(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = activity.window.decorView
        AppStart.signedIn(root, "Luce di Marzo")
        // The first "Riproduci" plays its track; once the featured card ("In evidenza") shows that track, its play button opens the player.
        assertTrue(Screen.tap(root, "Riproduci"))
        val vm = activity.viewModel
        assertTrue(until { vm.currentTrack.value != null && vm.isMediaLoaded })
        Screen.see(root, "In evidenza")
        assertTrue(Screen.tap(root, "Riproduci"))

        // The player's cast icon opens the picker, which lists the renderer; picking it casts the playing track.
        Screen.see(root, "Connetti a un dispositivo")
        // Beside it the Google Cast button, which the Cast framework sets up; without Play services' module it offers no Cast device, so no Cast session reaches the view model (ChromecastStartJob starts from one).
        assertTrue(Screen.views(root).any { it is androidx.mediarouter.app.MediaRouteButton && it.isShown && it.routeSelector.isEmpty })
        assertTrue(org.robolectric.shadows.ShadowLog.getLogs().any { "Failed to load module from Google Play services" in it.msg })
        assertTrue(vm.castContext == null && !vm.isCastConnected.value)
        assertTrue(Screen.tap(root, "Connetti a un dispositivo"))
        Screen.see(root, "Salotto TV")
        assertTrue(Screen.tap(root, "Salotto TV"))
        assertTrue(until { vm.castingState.value })
        val track = vm.currentTrack.value!!
        assertEquals("Salotto TV", DLNACast.current?.name)
        // The backend stand-in's stream of the playing track, as the track's resolution gives it.
        assertTrue(DLNACast.uri.toString(), DLNACast.uri.orEmpty().startsWith(standIns.stubs.backend + "api/audio?id=" + track.id + "&"))
        Screen.see(root, "Dispositivo connesso")

        // Pause from the player's button, then a seek: the renderer follows; its position comes back through FetchProgress.
        assertTrue(Screen.tap(root, "Pausa"))
        assertTrue(until { !DLNACast.playing && !vm.isPlaying.value })
        vm.seekTo(42_000L)
        assertTrue(until { vm.positionSeconds.value == 42 })
        Screen.settle(root, 1500)
        assertEquals(42, vm.positionSeconds.value)
        vm.togglePlayPause() // the player's play button (home's cards show "Riproduci" too)
        assertTrue(until { DLNACast.playing && vm.positionSeconds.value >= 43 })
        // The time label follows the renderer, not this device's paused player.
        assertTrue(Screen.texts(root).toString(), until { labelSeconds() >= 44 })

        // Tapped while connected, the cast icon ends the cast: the track goes on on this device.
        assertTrue(Screen.tap(root, "Dispositivo connesso"))
        assertTrue(until { !vm.castingState.value && DLNACast.current == null && vm.player?.isPlaying == true })
    }

    @Test
    fun castFrameworkStartFailsAndTheAppGoesOn() {
        root = AppStart.launch()
        // The Cast framework starts from the manifest's entries and gives up for want of Play services' module.
        fun log() = org.robolectric.shadows.ShadowLog.getLogsForTag("SonoraApp").map { it.msg }
        assertTrue(log().toString(), until { log().any { it.startsWith("CastContext init failed") && "cast.framework.dynamite" in it } })
    }
}
