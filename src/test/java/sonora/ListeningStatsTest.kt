package sonora

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import sonora.launcher.Screen

/** Listening stats from the start: a chart track played from home shows in Profilo → Statistiche as plays, minutes, track and artist. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class ListeningStatsTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE)

    @Test
    fun statsCountPlayedTracks() {
        // The device's part, as the launcher does it: a network, and the media service bound.
        sonora.launcher.Launcher.hostDevice(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        val root = AppStart.launch()
        AppStart.signIn(root)
        fun tap(text: String) {
            val end = System.currentTimeMillis() + 20_000
            while (!Screen.tap(root, text)) assertTrue("$text not in ${Screen.texts(root)}", System.currentTimeMillis() < end).also { Screen.settle(root, 200) }
            Screen.settle(root, 800)
        }
        tap("Riproduci")
        tap("Profilo")
        tap("Profilo#2")
        tap("Statistiche")
        val plays = Regex("([1-9]\\d*) ascolti in 7 giorni")
        // Only the time the player plays counts, and on a loaded machine it gets there slowly.
        val end = System.currentTimeMillis() + 150_000
        while (Screen.texts(root).none { plays.matches(it) } && System.currentTimeMillis() < end) Screen.settle(root, 500)
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.any { plays.matches(it) })
        assertTrue(texts.toString(), texts.any { Regex("[1-9]\\d* brani").matches(it) } && texts.any { Regex("[1-9]\\d* artisti").matches(it) })
        assertTrue(texts.toString(), texts.any { Regex("[1-9]\\d*×").matches(it) })
    }
}
