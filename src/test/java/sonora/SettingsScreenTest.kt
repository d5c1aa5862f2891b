/*
 * Drives the settings screen of the launched app under Robolectric with native graphics, each test
 * launching, signing in only when the sign-in form shows, and opening settings from the home
 * header. One test changes the Autoplay switch, the theme and Wi-Fi-only, launches again and
 * expects the same choices; another sets a CDN system property, waits for Coil's caches to fill,
 * clears them and inspects the share chooser; the last expects a license key to be refused.
 */
package sonora

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sonora.launcher.Screen

/**
 * The settings screen from the home header: switches and choices changed there are shown again after a
 * restart; "Svuota cache" empties the image caches; the diagnostics log is shared; a redeemed key is refused.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class SettingsScreenTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)
    private lateinit var root: android.view.View

    @After
    fun stop() {
        // System properties are process-wide, so the CDN address is cleared after every test to
        // keep it out of later ones.
        System.clearProperty("sonora.cdn.url")
    }

    private fun see(text: String, tap: Boolean = false) = Screen.see(root, text, tap, 500)

    /** The on/off state of the switch on the row labelled [label] (scrolled into view first). */
    private fun switch(label: String): ToggleableState {
        // A height above zero keeps a matching node that has no laid-out size from counting as
        // found.
        fun row() = Screen.nodes(root).firstOrNull { n -> Screen.labels(n).any { label in it } && n.boundsInRoot.height > 0f }
        // At most 40 scroll steps of 200 ms each; if the row is still missing, row()!! throws and
        // the test fails there.
        repeat(40) { if (row() == null) { Screen.scrollStep(root); Screen.settle(root, 200) } }
        val row = row()!!.boundsInRoot
        // The switch is matched by vertical overlap with the row, because the switch node itself
        // need not carry the label: a row spanning 300 to 360 matches a switch at 310 to 350.
        return Screen.nodes(root).first { n ->
            SemanticsProperties.ToggleableState in n.config && n.boundsInRoot.top < row.bottom && n.boundsInRoot.bottom > row.top
        }.config[SemanticsProperties.ToggleableState]
    }

    /** Scrolls the settings list until [text] shows, then taps it. */
    private fun scrollTap(text: String) {
        // Scrolls with the same 40-step limit, then see taps the text.
        repeat(40) { if (Screen.texts(root).none { text in it }) { Screen.scrollStep(root); Screen.settle(root, 200) } }
        see(text, tap = true)
    }

    private fun openSettings() {
        // Waits up to 3 s for the sign-in field, so a launch that starts already signed in skips
        // signing in.
        if (Screen.waitFor(root, "Email o username", 3000)) AppStart.signIn(root)
        see("Impostazioni", tap = true)
        see("Riproduzione Continua (Autoplay)")
    }

    @Test
    fun settingsSurviveRestart() {
        root = AppStart.launch()
        openSettings()
        // Autoplay starts on; the theme is changed in between so that the restart also checks a
        // choice and not only switches.
        assertEquals(ToggleableState.On, switch("Riproduzione Continua"))
        see("Riproduzione Continua", tap = true)
        see("Immersivo (Aurora", tap = true)
        see("Classico (Obsidian", tap = true)
        assertEquals(ToggleableState.Off, switch("Riproduzione Continua"))
        assertEquals(ToggleableState.On, switch("Solo Wi-Fi"))
        see("Solo Wi-Fi", tap = true)
        assertEquals(ToggleableState.Off, switch("Solo Wi-Fi"))

        // The second launch must show the Classic theme and both switches off.
        root = AppStart.launch()
        openSettings()
        see("Classico (Obsidian")
        assertEquals(ToggleableState.Off, switch("Riproduzione Continua"))
        assertEquals(ToggleableState.Off, switch("Solo Wi-Fi"))
    }

    @Test
    fun cacheClearAndDiagnosticsShare() {
        // Set before the launch, so it is in place when the home screen loads its covers.
        System.setProperty("sonora.cdn.url", standIns.stubs.cdn)
        root = AppStart.launch()
        openSettings()
        val images = coil.Coil.imageLoader(root.context)
        // The sum of memory and disk cache sizes; either cache missing makes !! throw.
        fun cached() = images.memoryCache!!.size + images.diskCache!!.size
        Screen.until(root) { cached() > 0L }
        assertTrue("the home covers are cached", cached() > 0)
        scrollTap("Svuota cache")
        Screen.until(root) { cached() == 0L }
        assertEquals(0L, cached())

        scrollTap("Visualizza diagnostica")
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // Skips any other started activities until a chooser appears; if none does, first throws.
        val chooser = generateSequence { started.nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared log must be a URI served by the app's FileProvider authority.
        assertEquals("com.sonoramusic.player.fileprovider", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }

    @Test
    fun redeemedKeyRefused() {
        root = AppStart.launch()
        openSettings()
        scrollTap("Tocca qui per attivare un codice Sonora Pro")
        assertTrue(Screen.type(root, "Codice Licenza", "SONORA-1234-ABCD")); see("Riscatta", tap = true)
        see("Codice non valido o già utilizzato.")
    }
}
