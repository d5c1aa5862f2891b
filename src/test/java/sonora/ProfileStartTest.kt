package sonora

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import com.example.spotifyclone.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sonora.launcher.Screen

/** The profile page from the start: the edit dialog saves a new bio and a picked photo, the devices sheet lists this device and signs another out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class ProfileStartTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)
    private val stubs get() = standIns.stubs

    @Test
    fun bioSavedAndOtherDeviceSignedOut() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        AppStart.signedIn(root)
        val accounts = stubs.backendState.accounts
        val giulia = synchronized(stubs.backendState) { accounts.byName("giulia")!! }
        // Giulia is signed in on a tablet too.
        synchronized(stubs.backendState) { accounts.touchDevice(giulia.id, "tablet-1", "Tablet di Giulia", "android", "1.3.0", null) }

        assertTrue(Screen.tap(root, "Profilo"))
        Screen.settle(root, 500)
        assertTrue(Screen.tap(root, "Profilo#2"))
        assertTrue(Screen.waitFor(root, "Modifica profilo"))
        val named = Screen.texts(root).count { it == "Giulia" }
        assertTrue(Screen.tap(root, "Modifica profilo"))
        assertTrue(Screen.waitFor(root, "Bio"))
        assertTrue(Screen.type(root, "Bio", "Jazz e tè"))
        // "Cambia foto" opens the system's image picker; it answers with a PNG file.
        val photo = File.createTempFile("volto", ".png").apply { writeBytes(stubs.catalogue.png("volto", 64)) }
        assertTrue(Screen.tap(root, "Cambia foto"))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(Screen.waitFor(root, "Foto profilo"))
        assertTrue(Screen.tap(root, "Salva"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Jazz e tè"))
        // The photo is uploaded to api/user/avatar and the account's profile names it; the page shows it.
        // The upload goes first, the profile's update (the bio) after it.
        Screen.until(root) { synchronized(stubs.backendState) { giulia.avatarUrl.isNotEmpty() && giulia.bio == "Jazz e tè" } }
        val avatar = synchronized(stubs.backendState) { giulia.avatarUrl }
        assertTrue(avatar, avatar.matches(Regex("/avatars/.+\\.png")))
        assertEquals("Jazz e tè", synchronized(stubs.backendState) { giulia.bio })
        assertEquals(Screen.texts(root).toString(), named + 1, Screen.texts(root).count { it == "Giulia" }) // the photo beside the name

        assertTrue(Screen.tap(root, "Dispositivi"))
        assertTrue(Screen.texts(root).toString(), Screen.waitFor(root, "Tablet di Giulia"))
        assertTrue(Screen.texts(root).contains("Questo"))
        // The tablet's row signs it out by its unlabelled close icon, then the dialog's "Disconnetti".
        Screen.nodes(root).let { n -> Screen.click(n.drop(n.indexOfFirst { "Tablet di Giulia" in Screen.labels(it) }).first { SemanticsActions.OnClick in it.config }) }
        assertTrue(Screen.waitFor(root, "Disconnettere il dispositivo?"))
        assertTrue(Screen.tap(root, "Disconnetti#2")) // #1 is the page's own sign-out
        Screen.until(root) { "Tablet di Giulia" !in Screen.texts(root) }
        assertTrue(Screen.texts(root).toString(), "Tablet di Giulia" !in Screen.texts(root) && "Questo" in Screen.texts(root))
        assertTrue(synchronized(stubs.backendState) { accounts.devices.values.none { it.userId == giulia.id && it.deviceId == "tablet-1" } })
    }
}
