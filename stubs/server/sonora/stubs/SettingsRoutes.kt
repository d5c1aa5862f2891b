// Stand-in for the app's own backend, update part: api/app/version answers the catalogue's release
// (stubs/catalogue.json "app_release") with the URL and SHA-256 of its APK, and
// api/app/download/{file}.apk serves that APK, which the stand-in generates (a small zip naming the
// release). Crash reports (api/diagnostics/crash) are kept by CatalogueApi.
package sonora.stubs

import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object SettingsRoutes {
    fun handle(b: Backend, c: Call): MockResponse? {
        val release = b.cat.root.obj("app_release") ?: return null
        val name = release.str("version_name") ?: return null
        val file = "sonora-$name.apk"
        return when {
            c.isGet("api", "app", "version") -> json(mapOf(
                "latest_version_code" to release.long("version_code"), "latest_version_name" to name,
                "min_required_version_code" to release.long("min_required_version_code"), "title" to release.str("title"),
                "release_notes" to release.str("release_notes"), "apk_url" to "${c.origin}/api/app/download/$file",
                "sha256" to sha256(apk(name)), "is_mandatory" to (release.bool("is_mandatory") == true),
            ))
            c.isGet("api", "app", "download", file) -> {
                log("APK $file downloaded")
                bytes(apk(name), "application/vnd.android.package-archive", c)
            }
            else -> null
        }
    }

    /** The release's APK: the same bytes for the same version. */
    private fun apk(versionName: String): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("release.txt").apply { time = 0L })
            zip.write("Sonora $versionName (stand-in build)\n".toByteArray())
            zip.closeEntry()
        }
        return out.toByteArray()
    }

    private fun sha256(data: ByteArray): String =
        MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) }
}
