package sonora

import android.media.AudioDeviceInfo
import android.media.audiofx.AudioEffect
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.PresetReverb
import android.media.audiofx.Virtualizer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import app.auth.AuthRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.AudioDeviceInfoBuilder
import org.robolectric.shadows.ShadowAudioEffect
import org.robolectric.util.ReflectionHelpers
import sonora.launcher.Launcher
import sonora.launcher.PacedAudioTrack
import sonora.launcher.Screen

/**
 * The equalizer from the settings screen: a free account meets the Pro promo; with Pro (set here by
 * the test) the band, bass boost, virtualizer and switch changed in the equalizer dialog (the first commit's panel) reach the platform Equalizer,
 * BassBoost and Virtualizer on the playing track's session and are shown again after a restart; the output route card names the
 * headphones plugged in; the spatial audio card reads the platform Spatializer again when tapped, and the
 * spatial mode turns on the PresetReverb on the output mix.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi", shadows = [PacedAudioTrack::class])
class EqualizerSettingsTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)
    private lateinit var root: android.view.View
    private var spatialOn = true

    @Before
    fun start() {
        // The platform audio service of a phone with spatial audio (Robolectric's reports none), its switch spatialOn.
        val audio = ReflectionHelpers.callStaticMethod<Any>(android.media.AudioManager::class.java, "getService")
        val type = Class.forName("android.media.IAudioService")
        ReflectionHelpers.setStaticField(android.media.AudioManager::class.java, "sService", java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a ->
            when (m.name) { "isSpatializerAvailable" -> true; "isSpatializerEnabled" -> spatialOn; else -> m.invoke(audio, *(a ?: arrayOf())) }
        })
        Launcher.hostDevice(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        // The device's effects, as a phone lists them.
        listOf(AudioEffect.EFFECT_TYPE_EQUALIZER, AudioEffect.EFFECT_TYPE_BASS_BOOST, AudioEffect.EFFECT_TYPE_VIRTUALIZER).forEach {
            ShadowAudioEffect.addEffect(AudioEffect.Descriptor(it.toString(), java.util.UUID.randomUUID().toString(), AudioEffect.EFFECT_INSERT, "fx", "test"))
        }
    }

    @After
    fun stop() {
        ReflectionHelpers.setStaticField(android.media.AudioManager::class.java, "sService", null)
    }

    private fun see(text: String, tap: Boolean = false) = Screen.see(root, text, tap, 500)

    /** The platform effect ("equalizer", "bassBoost", "virtualizer") the service attached to the player's session, once a track plays. */
    private fun effect(name: String) = Class.forName("com.example.spotifyclone.playback.SessionEqualizer").getDeclaredField(name)
        .apply { isAccessible = true }.get(null)

    private fun equalizer() = effect("equalizer") as Equalizer?

    /** The reverb (ReverbCoordinator) of the service listening to the player, as the service attached it to the session. */
    private fun reverb(): PresetReverb? {
        val listeners = ReflectionHelpers.getField<Any>(ReflectionHelpers.getField<Any>(com.example.spotifyclone.playback.PlaybackPlayerManager.playerHolder.value, "listeners"), "listeners") as Iterable<*>
        val listener = listeners.map { ReflectionHelpers.getField<Any>(it, "listener") }.filterIsInstance<com.example.spotifyclone.playback.PlayerEventListener>().last()
        return ReflectionHelpers.getField<com.example.spotifyclone.playback.MusicPlaybackService>(listener, "service").audioEffectController.reverb
    }

    private fun openEqualizer(pro: Boolean, play: Boolean = false) {
        root = AppStart.launch()
        if (Screen.waitFor(root, "Email o username", 3000)) AppStart.signIn(root)
        if (play) {
            see("Luce di Marzo", tap = true)
            Screen.until(root) { equalizer() != null }
            // The platform's spatial audio on: the reverb on the output mix is on for the session.
            assertTrue(reverb()!!.enabled)
            assertEquals(PresetReverb.PRESET_LARGEHALL, reverb()!!.preset)
            // The band range a device's equalizer reports (Robolectric's has none).
            equalizer()!!.setParameter(intArrayOf(Equalizer.PARAM_LEVEL_RANGE), shortArrayOf(-1500, 1500))
            // Only the session matters from here: a paused track keeps the slow host's frames short.
            com.example.spotifyclone.playback.PlaybackPlayerManager.playerHolder.value?.pause()
            // Headphones plugged in: the output route card names them (AudioRouteManager's device callback).
            val audio = root.context.getSystemService(android.media.AudioManager::class.java)
            shadowOf(audio).addOutputDevice(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build(), true)
        }
        see("Impostazioni", tap = true)
        if (play) {
            see("Uscita Audio & Codec Hardware")
            see("Cuffie Analogiche (Jack 3.5mm) • Direct Analog Output")
            see("Spatial Audio • Binaural DSP")
            spatialOn = false
            see("Spatial Audio & Spazializzazione 3D", tap = true)
            see("Virtualizer 3D • Binaural DSP")
        }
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
        assertTrue("PRESET AUDIO" !in Screen.texts(root))

        openEqualizer(pro = true, play = true)
        see("PRESET AUDIO")
        val switch = Screen.nodes(root).last { SemanticsProperties.ToggleableState in it.config }
        switch.config[SemanticsActions.OnClick].action?.invoke()
        Screen.settle(root, 500)
        sliders()[0].config[SemanticsActions.SetProgress].action?.invoke(6f)
        Screen.settle(root, 300)
        sliders()[5].config[SemanticsActions.SetProgress].action?.invoke(40f)
        Screen.settle(root, 300)
        sliders()[6].config[SemanticsActions.SetProgress].action?.invoke(30f)
        Screen.settle(root, 500)
        see("40%")
        see("30%")
        assertEquals(600, equalizer()!!.getBandLevel(0).toInt())
        assertTrue(equalizer()!!.enabled)
        val bass = effect("bassBoost") as BassBoost
        val virtualizer = effect("virtualizer") as Virtualizer
        assertEquals(400, bass.roundedStrength.toInt())
        assertEquals(300, virtualizer.roundedStrength.toInt())
        assertTrue(bass.enabled && virtualizer.enabled)

        openEqualizer(pro = true)
        see("Custom")
        see("+6 dB")
        see("40%")
        see("30%")
        assertEquals(ToggleableState.On, Screen.nodes(root).last { SemanticsProperties.ToggleableState in it.config }.config[SemanticsProperties.ToggleableState])
    }
}
