/*
 * Requests a stream from one backend and throws instead of returning when the reported URL fails
 * the active-network compatibility check.
 */
package com.example.spotifyclone.network

import kotlin.jvm.internal.Ref

internal suspend fun YTMusicApi.backendStream(
    requestId: String,
    query: String,
    quality: String,
    durationParam: Ref.ObjectRef<Int?>,
    titleParam: String,
    artistParam: String,
    albumParam: String
): StreamResponse {
    // The duration is read from the shared reference at call time, so it may be null.
    val response = this.getStreamUrl(
        requestId,
        query,
        quality,
        durationParam.element,
        titleParam,
        artistParam,
        albumParam
    )
    // A blank URL counts as absent, so it skips the check and the response is returned unchanged.
    val responseStreamUrl = response.streamUrl.ifBlank { null }
    if (responseStreamUrl != null && !NetworkClient.isStreamUrlCompatibleWithNetwork(responseStreamUrl, !NetworkClient.preferRemoteBackend)) {
        throw IllegalStateException("Backend audio non compatibile con la rete attiva")
    }
    return response
}
