package sonora

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.example.spotifyclone.MainActivity
import org.junit.Assert.assertTrue
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import sonora.launcher.Launcher
import sonora.launcher.Screen
import sonora.settings.SettingsStandIns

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

    /** Runs [test] with the stand-ins up and the image host on theirs, as a test class's start and stop. */
    fun withStandIns(test: () -> Unit) {
        sonora.stubs.AndroidKeyStoreStandIn.install()
        val stubs = SettingsStandIns.start()
        System.setProperty("sonora.cdn.url", stubs.cdn)
        try { test() } finally { System.clearProperty("sonora.cdn.url"); SettingsStandIns.stop(stubs) }
    }

    /** Settles [root] until [done] holds (true) or about 15 s pass (false). */
    fun until(root: View, done: () -> Boolean): Boolean {
        repeat(150) { if (done()) return true; Screen.settle(root, 100) }
        return done()
    }

    /** From the start, on the host's device: signed in, [title] tapped on the home feed and playing. */
    fun playing(title: String): MainActivity {
        Launcher.hostDevice(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        assertTrue(Screen.waitFor(root, "Accedi a Sonora"))
        signIn(root)
        assertTrue(Screen.waitFor(root, title) && Screen.tap(root, title))
        assertTrue(until(root) { activity.viewModel.player?.isPlaying == true })
        return activity
    }

    /** Opens the player screen from the mini player: the last control showing [title]. */
    fun openPlayer(root: View, title: String) {
        fun shown(n: SemanticsNode): List<String> = Screen.labels(n) + n.children.flatMap(::shown)
        val mini = Screen.nodes(root).last { n -> SemanticsActions.OnClick in n.config && title in shown(n) }
        mini.config[SemanticsActions.OnClick].action?.invoke()
        assertTrue(Screen.waitFor(root, "Chiudi Player"))
    }
}
