/*
 * Decides which files in a download folder to list: metadata mode takes names ending in
 * ".track.json", any other mode takes ".enc.sonora" or ".audio" audio files.
 */
package app.download2

import java.io.File
import java.io.FileFilter

class DownloadFileFilter(
    private val mode: Int,
) : FileFilter {
    override fun accept(file: File): Boolean {
        return when (mode) {
            MODE_METADATA -> file.name.endsWith(".track.json")
            else -> file.name.endsWith(".enc.sonora") || file.name.endsWith(".audio")
        }
    }

    companion object {
        const val MODE_METADATA = 0
        const val MODE_ALL = 1
    }
}
