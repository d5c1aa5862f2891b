/*
 * Drains a channel of log strings and sends each batch to AppLogger.sendChunk until the channel
 * closes.
 */
package app.diagnostics

import kotlinx.coroutines.channels.ReceiveChannel

object LogUploader {
    suspend fun upload(channel: ReceiveChannel<String>) {
        val batchBuilder = StringBuilder()
        for (first in channel) {
            batchBuilder.setLength(0)
            batchBuilder.append(first)
            
            // Aggrega i log già in coda fino a 32768 caratteri
            while (batchBuilder.length < 32_768) {
                // tryReceive never suspends, so a batch ends as soon as the queue is empty.
                val next = channel.tryReceive().getOrNull() ?: break
                batchBuilder.append(next)
            }
            AppLogger.sendChunk(batchBuilder.toString())
        }
    }
}
