package sonora

import android.view.View
import com.example.spotifyclone.MainActivity
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import sonora.launcher.Screen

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
}

/** A test's stand-ins, with the backend setting and [urls] (the CDN's by default) pointing at them; ended after the test. */
class StandInsRule(private val urls: (sonora.stubs.StandIns) -> Map<String, String> = { mapOf("sonora.cdn.url" to it.cdn) }) : ExternalResource() {
    lateinit var stubs: sonora.stubs.StandIns

    override fun before() {
        sonora.stubs.AndroidKeyStoreStandIn.install()
        stubs = sonora.settings.SettingsStandIns.start()
        urls(stubs).forEach { (k, v) -> System.setProperty(k, v) }
    }

    override fun after() {
        urls(stubs).keys.forEach(System::clearProperty)
        sonora.settings.SettingsStandIns.stop(stubs)
    }
}
