package sonora.launcher

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.net.URLConnection
import javax.sound.sampled.AudioSystem

/**
 * The device's document picker: a picked file reaches the app as a content:// document (its
 * name, size and type here, its contents through the resolver: [Launcher.pick]), as the system
 * picker hands one over.
 */
class PickedDocuments : ContentProvider() {
    private fun file(uri: Uri) = File(uri.path!!)
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        (projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).let { cols ->
            MatrixCursor(cols).apply { addRow(cols.map { if (it == OpenableColumns.SIZE) file(uri).length() else file(uri).name }) }
        }
    override fun getType(uri: Uri): String? = URLConnection.guessContentTypeFromName(file(uri).name)
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        const val AUTHORITY = "sonora.launcher.documents"
        fun uri(file: File): Uri = Uri.Builder().scheme("content").authority(AUTHORITY).path(file.absolutePath).build()
    }
}

/**
 * The device's media reader for a local audio file: Robolectric's MediaMetadataRetriever knows
 * nothing of a file, so its audio track and duration are read from the file (WAV, AIFF, AU).
 */
@Implements(MediaMetadataRetriever::class)
class FileMediaMetadataRetriever : ShadowMediaMetadataRetriever() {
    @Implementation
    override fun setDataSource(path: String) {
        runCatching { AudioSystem.getAudioFileFormat(File(path)) }.getOrNull()?.let { f ->
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO, "yes")
            addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, (f.frameLength * 1000L / f.format.frameRate).toLong().toString())
        }
        super.setDataSource(path)
    }
}
