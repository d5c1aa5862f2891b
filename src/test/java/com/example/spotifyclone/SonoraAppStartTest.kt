package com.example.spotifyclone

import android.app.Application
import android.content.Context
import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * The app's start: SonoraApp.onCreate installs the diagnostics, whose log file gets the start
 * entry. SonoraApp is created by hand (and the test skipped while it is not yet compiled, its
 * network layer waiting for model classes of other parts); once it compiles everywhere, the
 * manifest's Application can boot it directly.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SonoraAppStartTest {
    @Test
    fun startWritesDiagnosticsLog() {
        val cls = runCatching { Class.forName("com.example.spotifyclone.SonoraApp") }.getOrNull()
        assumeTrue("SonoraApp is not compiled yet", cls != null)
        val base = RuntimeEnvironment.getApplication().baseContext
        val app = cls!!.getDeclaredConstructor().newInstance() as Application
        ReflectionHelpers.callInstanceMethod<Any>(app, "attach", ReflectionHelpers.ClassParameter.from(Context::class.java, base))
        app.onCreate()

        val log = File(app.filesDir, "diagnostics/sonora-diagnostics.txt")
        val deadline = System.currentTimeMillis() + 10_000
        while (!(log.exists() && log.readText().contains("Avvio Sonora")) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue("start entry in $log", log.exists() && log.readText().contains("[app] Avvio Sonora"))
    }
}
