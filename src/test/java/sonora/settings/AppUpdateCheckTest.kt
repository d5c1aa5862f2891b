/*
 * Exercises the update check against the StandIns backend set up by the rule with an update on
 * offer. checkForUpdates must report the newer build over the installed one, and buildDownloadUrls
 * must put the backend's download path first. toUpdateInfo must give null for an equal or lower
 * build code, and downloadAndInstall must leave a file that exists.
 */
package sonora.settings

import androidx.test.core.app.ApplicationProvider
import app.bootstrap.UpdateManager
import com.example.spotifyclone.SonoraApp
import com.example.spotifyclone.network.AppVersionResponse
import com.example.spotifyclone.network.NetworkClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sonora.StandInsRule
import java.io.File

/** The update check offers the backend's newer release (1.3.0, build 32, over the installed 31) and its APK. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateCheckTest {
    @get:Rule val standIns = StandInsRule(StandInsRule.NONE, offersUpdate = true)

    @Test
    fun newerReleaseIsOfferedWithItsDownload() {
        val app = ApplicationProvider.getApplicationContext<SonoraApp>()
        val info = runBlocking { UpdateManager.checkForUpdates() }
        assertNotNull(info)
        info!!
        assertEquals(32, info.latestVersionCode)
        assertEquals("1.3.0", info.latestVersionName)
        assertEquals(31, info.currentVersionCode)
        // Combines the APK URL from the check with the preferred and remote base URLs. The first
        // candidate must be the StandIns backend address followed by api/app/download/ and the APK
        // file name.
        val urls = UpdateManager.buildDownloadUrls(info.apkUrl, NetworkClient.preferredBaseUrl, NetworkClient.REMOTE_URL)
        assertEquals(standIns.stubs.backend + "api/app/download/sonora-1.3.0.apk", urls.first())
        // The installed build and an older one are no update.
        assertNull(UpdateManager.toUpdateInfo(AppVersionResponse(latest_version_code = 31), 31, "1.2.0"))
        assertNull(UpdateManager.toUpdateInfo(AppVersionResponse(latest_version_code = 30), 31, "1.2.0"))

        var apk: File? = null
        // Any onError call becomes a test failure. Nothing waits between this call and the next
        // assertion, so onDone must have run before downloadAndInstall returns.
        UpdateManager.downloadAndInstall(info, app, onError = { throw AssertionError(it) }, onProgress = {}, onDone = { apk = it })
        assertEquals(true, apk?.exists())
    }
}
