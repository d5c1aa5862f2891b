/*
 * Runs the primary attempt in the audio source race. It asks the backends through tryBackends and
 * picks a playable URL. If no other producer has won yet, it sends that URL on the shared channel
 * with the loudness and true-peak values. It shares hasWinner and winnerChannel with
 * runFallbackSearch, and the compareAndSet on hasWinner decides which one sends.
 */
package com.example.spotifyclone.network

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tentativo sui backend primari: il primo URL valido vince la gara.
 */
internal suspend fun runPrimaryJob(
    hasWinner: AtomicBoolean,
    winnerChannel: Channel<ResolvedAudioSource>,
    requestId: String,
    query: String,
    quality: String,
    durationParam: Ref.ObjectRef<Int?>,
    titleParam: String,
    artistParam: String,
    albumParam: String
) {
    try {
        val resultResp = NetworkClient.tryBackends { api ->
            api.backendStream(requestId, query, quality, durationParam, titleParam, artistParam, albumParam)
        }
        val streamUrl = resultResp.streamUrl.ifBlank { null }
        val directUrl = resultResp.directStreamUrl?.ifBlank { null }
        // Un URL non compatibile con la rete attiva non ripiega sull'URL diretto
        val finalUrl = if (streamUrl != null && !NetworkClient.isStreamUrlCompatibleWithNetwork(streamUrl, !NetworkClient.preferRemoteBackend)) {
            null
        } else {
            // Otherwise the stream URL is preferred, and the direct URL is used only when the
            // stream URL is blank.
            streamUrl ?: directUrl
        }
        
        // A null URL, or a win already claimed by the fallback, sends nothing.
        if (finalUrl != null && hasWinner.compareAndSet(false, true)) {
            // The direct URL goes along as an alternative only when it differs from the chosen
            // one. For example, with stream "s" and direct "d", the source gets "s" and "d". When
            // "d" itself was chosen, the alternative is null.
            winnerChannel.trySend(
                ResolvedAudioSource(
                    finalUrl,
                    directUrl.takeIf { it != finalUrl },
                    resultResp.loudness_lufs,
                    resultResp.true_peak_dbtp
                )
            )
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so cancelling the race stops this job. Every other failure is
        // dropped and sends nothing.
        throw e
    } catch(e: Throwable) {
        // ignore
    }
}
