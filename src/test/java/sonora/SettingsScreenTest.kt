package sonora

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sonora.launcher.Screen
import sonora.settings.SettingsStandIns
import sonora.stubs.StandIns

/** The settings screen from the home header: switches and choices changed there are shown again after a restart. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class SettingsScreenTest {
    private lateinit var stubs: StandIns
    private lateinit var root: android.view.View

    @Before
    fun start() {
        sonora.stubs.AndroidKeyStoreStandIn.install()
        stubs = SettingsStandIns.start()
    }

    @After
    fun stop() = SettingsStandIns.stop(stubs)

    private fun see(text: String, tap: Boolean = false) {
        assertTrue("$text not in ${Screen.texts(root)}", Screen.waitFor(root, text) && (!tap || Screen.tap(root, text)))
        Screen.settle(root, 500)
    }

    /** The on/off state of the switch row labelled [label]. */
    private fun switch(label: String) = Screen.nodes(root).first { n ->
        SemanticsProperties.ToggleableState in n.config && n.children.any { label in Screen.labels(it) }
    }.config[SemanticsProperties.ToggleableState]

    private fun openSettings() {
        if (Screen.waitFor(root, "Email o username", 3000)) AppStart.signIn(root)
        see("Impostazioni", tap = true)
        see("Riproduzione automatica")
    }

    @Test
    fun settingsSurviveRestart() {
        root = AppStart.launch()
        openSettings()
        assertEquals(ToggleableState.On, switch("Riproduzione automatica"))
        assertEquals(ToggleableState.Off, switch("Risparmio dati"))
        see("Riproduzione automatica", tap = true)
        see("Risparmio dati", tap = true)
        see("CLASSIC", tap = true)
        assertEquals(ToggleableState.Off, switch("Riproduzione automatica"))
        assertEquals(ToggleableState.On, switch("Risparmio dati"))

        root = AppStart.launch()
        openSettings()
        assertEquals(ToggleableState.Off, switch("Riproduzione automatica"))
        assertEquals(ToggleableState.On, switch("Risparmio dati"))
        val classic = Screen.nodes(root).first { "CLASSIC" in Screen.labels(it) }
        assertTrue(Screen.nodes(root).any { n ->
            SemanticsProperties.Selected in n.config && n.config[SemanticsProperties.Selected] && n.boundsInRoot.top <= classic.boundsInRoot.top &&
                n.boundsInRoot.bottom >= classic.boundsInRoot.top
        })
    }
}
