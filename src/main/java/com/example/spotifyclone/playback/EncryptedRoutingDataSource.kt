/*
 * Routes each open call to one of two delegate sources by path. A local .audio path that does not
 * exist is first swapped for a file from the offline download store, when one resolves. Paths
 * ending in .enc.sonora then go to the encrypted source and all others to the plain one. The
 * chosen delegate is kept so read, getUri and close act on it until close clears it.
 */
package com.example.spotifyclone.playback

import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener

@UnstableApi
internal class EncryptedRoutingDataSource(
    private val plainSource: DataSource,
    private val encryptedSource: EncryptedAudioDataSource
) : DataSource {

    private var currentSource: DataSource? = null

    /**
     * Registered on both delegates because which one serves the next open is not known yet.
     */
    override fun addTransferListener(transferListener: TransferListener) {
        plainSource.addTransferListener(transferListener)
        encryptedSource.addTransferListener(transferListener)
    }

    override fun open(dataSpec: DataSpec): Long {
        var finalSpec = dataSpec
        val path = dataSpec.uri.path ?: ""
        if (path.endsWith(".audio", ignoreCase = true) && !java.io.File(path).exists()) {
            app.download2.OfflineDownloads.resolvePlayableFile(path)?.let { plainFile ->
                finalSpec = dataSpec.buildUpon()
                    .setUri(Uri.fromFile(plainFile))
                    .build()
            }
        }
        val actualPath = finalSpec.uri.path ?: ""
        currentSource = if (actualPath.endsWith(".enc.sonora", ignoreCase = true)) {
            encryptedSource
        } else {
            plainSource
        }
        return currentSource!!.open(finalSpec)
    }

    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        // Returns -1, meaning end of input, when nothing is open instead of throwing.
        return currentSource?.read(buffer, offset, readLength) ?: -1
    }

    override fun getUri(): Uri? = currentSource?.uri

    override fun close() {
        try {
            currentSource?.close()
        } finally {
            // Cleared in finally so a close that throws still leaves no stale delegate for the
            // next open.
            currentSource = null
        }
    }
}
