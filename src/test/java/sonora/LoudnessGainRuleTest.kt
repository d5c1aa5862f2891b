package sonora

import androidx.test.core.app.ApplicationProvider
import com.example.spotifyclone.playback.LoudnessController
import com.example.spotifyclone.playback.LoudnessTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The normaliser's gain: the chosen target minus the track's loudness, capped 1 dB under full scale by its true peak. */
@RunWith(RobolectricTestRunner::class)
class LoudnessGainRuleTest {
    private fun gain(lufs: Float?, peak: Float?, target: LoudnessTarget): Float {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        LoudnessController.loadSettings(context)
        LoudnessController.trackGainDb = lufs
        LoudnessController.albumGainDb = null
        LoudnessController.truePeakDb = peak
        LoudnessController.setTarget(context, target)
        return LoudnessController.loudnessState.value.currentGainDb
    }

    @Test
    fun gainFollowsTargetLoudnessAndPeak() {
        assertEquals(-8f, gain(-10f, -3f, LoudnessTarget.AES_TD1008), 0.001f)
        assertEquals(-4f, gain(-10f, -3f, LoudnessTarget.STREAMING), 0.001f)
        // -25 LUFS to -18 would need +7 dB; a -6 dBTP peak allows +5.
        assertEquals(5f, gain(-25f, -6f, LoudnessTarget.AES_TD1008), 0.001f)
        // Without metadata the track counts as -14 LUFS and the peak as -0.5 dBTP.
        assertEquals(-4f, gain(null, null, LoudnessTarget.AES_TD1008), 0.001f)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        LoudnessController.setEnabled(context, false)
        assertEquals(0f, LoudnessController.loudnessState.value.currentGainDb, 0f)
        assertEquals("AES_TD1008", context.getSharedPreferences("sonora_loudness_prefs", 0).getString("loudness_target", null))
    }
}
