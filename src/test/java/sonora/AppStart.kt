package sonora

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.example.spotifyclone.MainActivity
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import sonora.launcher.Launcher
import sonora.launcher.Screen
import sonora.settings.SettingsStandIns
import sonora.stubs.StandIns

/** The start as the UI tests take it: the LAUNCHER activity, and signing in through its form as giulia. */
object AppStart {
    fun launch(): View = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView

    /** Fills the sign-in form and taps its button (the second "Accedi"; the first is its tab). */
    fun signIn(root: View) {
        assertTrue(Screen.type(root, "Email o username", "giulia"))
        assertTrue(Screen.type(root, "Password", "ascolta123"))
        Screen.settle(root, 200)
        assertTrue(Screen.tap(root, "Accedi#2"))
    }

    /** The launcher's device, the app started and signed in, and [title] tapped on the home feed until the service's player plays it. */
    fun play(title: String = "Luce di Marzo"): MainActivity {
        Launcher.hostDevice(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(Screen.waitFor(root, "Accedi a Sonora"))
        signIn(root)
        assertTrue(Screen.waitFor(root, title))
        assertTrue(Screen.tap(root, title))
        val vm = activity.viewModel
        assertTrue(vm.errorMessage.value.toString(), Screen.until(root) { vm.player?.isPlaying == true })
        return activity
    }

    /** Opens the player screen from the mini player (the last control showing [title]). */
    fun openPlayer(root: View, title: String = "Luce di Marzo") {
        Screen.click(Screen.nodes(root).last { SemanticsActions.OnClick in it.config && title in Screen.texts(it) })
        assertTrue(Screen.waitFor(root, "Chiudi Player"))
    }
}

/** The stand-ins for one test, every base URL pointed at them as the launcher points them ([outside] false: the backend's and the image host's alone). */
class StandInsRule(private val outside: Boolean = true) : ExternalResource() {
    lateinit var stubs: StandIns

    private fun urls() = mapOf("sonora.cdn.url" to stubs.cdn) + if (!outside) emptyMap() else mapOf(
        "sonora.deezer.url" to stubs.deezer, "sonora.itunes.url" to stubs.itunes, "sonora.piped.url" to stubs.piped,
        "sonora.invidious.url" to stubs.invidious, "sonora.audius.url" to stubs.audius,
        "sonora.spotify.accounts.url" to stubs.spotifyAccounts, "sonora.spotify.api.url" to stubs.spotifyApi,
    )

    override fun before() {
        sonora.stubs.AndroidKeyStoreStandIn.install()
        stubs = SettingsStandIns.start()
        urls().forEach { (k, v) -> System.setProperty(k, v) }
    }

    override fun after() {
        urls().keys.forEach(System::clearProperty)
        SettingsStandIns.stop(stubs)
    }
}
