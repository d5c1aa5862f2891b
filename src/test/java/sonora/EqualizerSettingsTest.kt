package sonora

import android.media.audiofx.AudioEffect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import app.auth.AuthRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioEffect
import sonora.launcher.Screen
import sonora.settings.SettingsStandIns
import sonora.stubs.StandIns

/**
 * The equalizer from the settings screen: a free account meets the Pro promo; with Pro (set here by
 * the test) the band, bass boost and switch changed in the sheet are shown again after a restart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class EqualizerSettingsTest {
    private lateinit var stubs: StandIns
    private lateinit var root: android.view.View

    @Before
    fun start() {
        sonora.stubs.AndroidKeyStoreStandIn.install()
        stubs = SettingsStandIns.start()
        // The device's effects, as a phone lists them.
        listOf(AudioEffect.EFFECT_TYPE_EQUALIZER, AudioEffect.EFFECT_TYPE_BASS_BOOST, AudioEffect.EFFECT_TYPE_VIRTUALIZER).forEach {
            ShadowAudioEffect.addEffect(AudioEffect.Descriptor(it.toString(), java.util.UUID.randomUUID().toString(), AudioEffect.EFFECT_INSERT, "fx", "test"))
        }
    }

    @After
    fun stop() = SettingsStandIns.stop(stubs)

    private fun see(text: String, tap: Boolean = false) {
        assertTrue("$text not in ${Screen.texts(root)}", Screen.waitFor(root, text) && (!tap || Screen.tap(root, text)))
        Screen.settle(root, 500)
    }

    private fun openEqualizer(pro: Boolean) {
        root = AppStart.launch()
        if (Screen.waitFor(root, "Email o username", 3000)) AppStart.signIn(root)
        see("Impostazioni", tap = true)
        if (pro) {
            Screen.settle(root, 1000)
            AuthRepository.proState.value = true
        }
        see("Equalizzatore", tap = true)
    }

    private fun sliders() = Screen.nodes(root).filter { SemanticsActions.SetProgress in it.config }

    @Test
    fun equalizerGateAndSavedBands() {
        openEqualizer(pro = false)
        see("Equalizzatore Audio DSP")
        assertTrue("Preset avanzati" !in Screen.texts(root))

        openEqualizer(pro = true)
        see("Preset avanzati")
        val switch = Screen.nodes(root).last { SemanticsProperties.ToggleableState in it.config }
        switch.config[SemanticsActions.OnClick].action?.invoke()
        Screen.settle(root, 500)
        sliders()[0].config[SemanticsActions.SetProgress].action?.invoke(6f)
        Screen.settle(root, 300)
        sliders()[5].config[SemanticsActions.SetProgress].action?.invoke(40f)
        Screen.settle(root, 500)
        see("Bass Boost 40%")

        openEqualizer(pro = true)
        see("Custom")
        see("6 dB")
        see("Bass Boost 40%")
        assertEquals(ToggleableState.On, Screen.nodes(root).last { SemanticsProperties.ToggleableState in it.config }.config[SemanticsProperties.ToggleableState])
    }
}
