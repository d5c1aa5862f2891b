package app.bootstrap

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import app.diagnostics.AppLogger
import com.example.spotifyclone.network.AppVersionResponse
import com.example.spotifyclone.network.NetworkClient
import com.example.spotifyclone.network.checkAppUpdateVersion
import com.example.spotifyclone.update.AppUpdateInfo
import kotlinx.coroutines.CancellationException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import java.io.File
import java.security.MessageDigest

/**
 * The app update: asks the backend for its latest release (api/app/version), compares it with the
 * installed build, downloads the APK from the backend and hands it to the system installer.
 */
object UpdateManager {
    /** The installed build (the versions the settings screen and the crash reports name). */
    const val CURRENT_VERSION_CODE = 31
    const val CURRENT_VERSION_NAME = "1.2.0"
    private const val TAG = "update"
    // The automatic check at start runs at most once in this interval; the manual one always runs.
    private const val CHECK_INTERVAL_MS = 6L * 60 * 60 * 1000
    private const val FILE_PROVIDER_AUTHORITY = "com.sonoramusic.player.fileprovider"

    @Volatile private var lastCheckMs = 0L

    /** The check at start: null when it ran recently, when no newer build exists, or on failure. */
    suspend fun checkForUpdatesIfNeeded(): AppUpdateInfo? {
        val now = System.currentTimeMillis()
        if (lastCheckMs != 0L && now - lastCheckMs < CHECK_INTERVAL_MS) return null
        lastCheckMs = now
        return checkForUpdates()
    }

    /** Asks the backend now; the newer release, or null when there is none or the call failed. */
    suspend fun checkForUpdates(): AppUpdateInfo? = try {
        val response = NetworkClient.tryBackends { api -> checkAppUpdateVersion(api) }
        val info = toUpdateInfo(response, CURRENT_VERSION_CODE, CURRENT_VERSION_NAME)
        AppLogger.d(TAG, "Versione sul server ${response.latest_version_name} (${response.latest_version_code}), installata $CURRENT_VERSION_NAME ($CURRENT_VERSION_CODE)", null)
        info
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.d(TAG, "Controllo aggiornamenti fallito: ${e.message}", null)
        null
    }

    /**
     * The release as an update of the installed build, or null when it is not newer. It is
     * mandatory when the server says so or when the installed build is below the minimum it accepts.
     */
    fun toUpdateInfo(response: AppVersionResponse, currentCode: Int, currentName: String): AppUpdateInfo? {
        if (response.latest_version_code <= currentCode) return null
        return AppUpdateInfo(
            latestVersionCode = response.latest_version_code,
            latestVersionName = response.latest_version_name,
            currentVersionCode = currentCode,
            currentVersionName = currentName,
            title = response.title?.takeIf { it.isNotBlank() } ?: "Sonora ${response.latest_version_name}",
            releaseNotes = response.release_notes.orEmpty(),
            apkUrl = response.apk_url.orEmpty(),
            sha256 = response.sha256.orEmpty(),
            isMandatory = response.is_mandatory || response.min_required_version_code > currentCode,
        )
    }

    /**
     * The URLs the APK may be fetched from, in order: an absolute [apkUrl] as it is, a relative one
     * against the preferred backend and then the remote one. Only HTTPS URLs are kept, and plain
     * HTTP to this device's own loopback address (where a local backend runs).
     */
    fun buildDownloadUrls(apkUrl: String, preferredBaseUrl: String, remoteUrl: String): List<String> {
        val url = apkUrl.trim()
        if (url.isEmpty()) return emptyList()
        val candidates = if (url.toHttpUrlOrNull() != null) {
            listOf(url)
        } else {
            listOf(preferredBaseUrl, remoteUrl).mapNotNull { base ->
                base.toHttpUrlOrNull()?.resolve(url.removePrefix("/"))?.toString()
            }
        }
        return candidates.distinct().filter { candidate ->
            val parsed = candidate.toHttpUrlOrNull() ?: return@filter false
            parsed.isHttps || parsed.host == "127.0.0.1" || parsed.host == "localhost"
        }
    }

    /** Whether the app may hand an APK to the installer (Android 8 asks the user once). */
    fun canInstall(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.packageManager.canRequestPackageInstalls()

    /** Opens the system page where the user lets this app install packages. */
    fun requestInstallPermission(context: Context) {
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + context.packageName))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.d(TAG, "Impossibile aprire le impostazioni di installazione: ${e.message}", null)
        }
    }

    /** Hands a downloaded APK to the system installer. */
    fun install(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        AppLogger.d(TAG, "Installazione avviata: ${file.name}", null)
    }

    /**
     * Downloads the release's APK into cacheDir/updates (trying each URL of [buildDownloadUrls]),
     * reporting progress from 0 to 1, checks its SHA-256 when the server gave one, then starts the
     * installer and passes the file to [onDone]. A failure reaches [onError] with its message.
     */
    fun downloadAndInstall(
        updateInfo: AppUpdateInfo,
        context: Context,
        onError: (String) -> Unit,
        onProgress: (Float) -> Unit,
        onDone: (File) -> Unit,
    ) {
        val urls = buildDownloadUrls(updateInfo.apkUrl, NetworkClient.preferredBaseUrl, NetworkClient.REMOTE_URL)
        if (urls.isEmpty()) {
            onError("Nessun link di download disponibile per questa versione.")
            return
        }
        val dir = File(context.cacheDir, "updates").apply { mkdirs() }
        val target = File(dir, "sonora-${updateInfo.latestVersionName}-${updateInfo.latestVersionCode}.apk")
        var lastError = "Download non riuscito."
        for (url in urls) {
            try {
                download(url, target, onProgress)
                if (updateInfo.sha256.isNotBlank() && !sha256(target).equals(updateInfo.sha256.trim(), ignoreCase = true)) {
                    target.delete()
                    lastError = "Il file scaricato non corrisponde alla versione pubblicata."
                    AppLogger.d(TAG, "SHA-256 non corrispondente per $url", null)
                    continue
                }
                AppLogger.d(TAG, "APK scaricato da $url (${target.length()} byte)", null)
                runCatching { install(context, target) }.onFailure {
                    AppLogger.d(TAG, "Avvio installazione fallito: ${it.message}", null)
                }
                onDone(target)
                return
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                target.delete()
                lastError = "Download non riuscito: ${e.message ?: e.javaClass.simpleName}"
                AppLogger.d(TAG, "Download da $url fallito: ${e.message}", null)
            }
        }
        onError(lastError)
    }

    private fun download(url: String, target: File, onProgress: (Float) -> Unit) {
        val request = Request.Builder().url(url).build()
        NetworkClient.getLocalOkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
            val body = response.body ?: throw IllegalStateException("risposta vuota")
            val total = body.contentLength()
            onProgress(0f)
            body.byteStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    var read = 0L
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        read += n
                        if (total > 0) onProgress((read.toFloat() / total).coerceAtMost(1f))
                    }
                }
            }
            onProgress(1f)
        }
    }

    private fun sha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(64 * 1024)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
