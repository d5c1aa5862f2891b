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

    /** Signs in from the sign-in screen and waits for [shows] (by default the home feed's charts). */
    fun signedIn(root: View, shows: String = "Classifiche") {
        Screen.see(root, "Accedi a Sonora")
        signIn(root)
        Screen.see(root, shows)
    }

    /** Signed in, the search tab opened and [query] typed in it. */
    fun search(root: View, query: String) {
        signedIn(root)
        Screen.see(root, "Cerca", tap = true)
        Screen.see(root, "Hip Hop")
        Screen.settle(root, 1000)
        assertTrue(Screen.type(root, "", query))
    }

    /** Signed in and the user's profile page opened from the bottom bar. */
    fun openProfile(root: View) {
        signedIn(root)
        assertTrue(Screen.tap(root, "Profilo"))
        Screen.settle(root, 500)
        assertTrue(Screen.tap(root, "Profilo#2"))
    }

    /** The launcher's device, the app started and signed in, and [title] tapped on the home feed until the service's player plays it. */
    fun play(title: String = "Luce di Marzo"): MainActivity {
        Launcher.hostDevice(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        signedIn(root, title)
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

/**
 * The stand-ins for one test, the base URLs [urls] picks (by default every one, as the launcher points them) pointed at them.
 * The backend offers the catalogue's newer release only with [offersUpdate]: otherwise its latest release is the installed build,
 * so the start's update dialog covers no test's screen.
 */
class StandInsRule(private val urls: (StandIns) -> Map<String, String> = ALL, private val offersUpdate: Boolean = false) : ExternalResource() {
    lateinit var stubs: StandIns

    companion object {
        val ALL: (StandIns) -> Map<String, String> = { s ->
            mapOf(
                "sonora.cdn.url" to s.cdn, "sonora.deezer.url" to s.deezer, "sonora.itunes.url" to s.itunes, "sonora.piped.url" to s.piped,
                "sonora.invidious.url" to s.invidious, "sonora.audius.url" to s.audius,
                "sonora.spotify.accounts.url" to s.spotifyAccounts, "sonora.spotify.api.url" to s.spotifyApi,
            )
        }

        /** The base URLs named (`sonora.NAME.url`), the others left as the app sets them. */
        fun only(vararg names: String): (StandIns) -> Map<String, String> = { s -> ALL(s).filterKeys { k -> names.any { k == "sonora.$it.url" } } }

        val NONE = only()
        val CDN = only("cdn")
        val DEEZER = only("cdn", "deezer")
        /** The catalogue's covers and charts. */
        val CATALOGUE = only("cdn", "deezer", "itunes")
    }

    override fun before() {
        // Compose's main dispatcher is one per JVM: a test that ends with its frame or handler call still queued leaves it waiting
        // for a call that Robolectric dropped, and no later test's app recomposes. Each test starts it on its own Choreographer.
        val compose = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]!!
        mapOf("choreographer" to android.view.Choreographer.getInstance(), "scheduledTrampolineDispatch" to false, "scheduledFrameDispatch" to false)
            .forEach { (name, value) -> compose.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(compose, value) }
        sonora.stubs.AndroidKeyStoreStandIn.install()
        // A device the test does not host (Launcher.hostDevice) binds no media service: the start's controller connection fails.
        org.robolectric.Shadows.shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).declareActionUnbindable(androidx.media3.session.MediaSessionService.SERVICE_INTERFACE)
        stubs = SettingsStandIns.start()
        if (!offersUpdate) stubs.catalogue.root.getAsJsonObject("app_release").apply {
            addProperty("version_code", app.bootstrap.UpdateManager.CURRENT_VERSION_CODE)
            addProperty("version_name", app.bootstrap.UpdateManager.CURRENT_VERSION_NAME)
        }
        urls(stubs).forEach { (k, v) -> System.setProperty(k, v) }
    }

    override fun after() {
        urls(stubs).keys.forEach(System::clearProperty)
        app.auth.AuthRepository.proState.value = false // Pro that a test set ends with it
        SettingsStandIns.stop(stubs)
    }
}
