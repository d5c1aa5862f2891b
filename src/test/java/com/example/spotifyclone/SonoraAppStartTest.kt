/*
 * Starts the application under Robolectric and waits for the diagnostics log to hold the startup
 * entry.
 */
package com.example.spotifyclone

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The app's start: the manifest's SonoraApp installs the diagnostics, whose log file gets the start entry. */
@RunWith(RobolectricTestRunner::class)
class SonoraAppStartTest {
    @Test
    fun startWritesDiagnosticsLog() {
        val app = ApplicationProvider.getApplicationContext<SonoraApp>()
        val log = File(app.filesDir, "diagnostics/sonora-diagnostics.txt")
        val deadline = System.currentTimeMillis() + 10_000
        // Idling the main looper and sleeping lets queued and background work run; the loop stops
        // once the text appears or after ten seconds.
        while (!(log.exists() && log.readText().contains("Avvio Sonora")) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Unlike the loop, this check also requires the bracketed tag before the text.
        assertTrue("start entry in $log", log.exists() && log.readText().contains("[app] Avvio Sonora"))
    }
}
