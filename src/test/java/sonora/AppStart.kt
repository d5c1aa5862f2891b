package sonora

import android.view.View
import com.example.spotifyclone.MainActivity
import org.junit.Assert.assertTrue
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
