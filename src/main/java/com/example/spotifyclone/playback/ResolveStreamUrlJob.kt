package com.example.spotifyclone.playback

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.media3.common.MediaItem
import app.diagnostics.AppLogger
import app.download2.OfflineDownloads
import com.example.spotifyclone.data.SonoraDatabase
import com.example.spotifyclone.network.NetworkClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * Resolves the playable URI of a [MediaItem].
 *
 * The decision ladder, in order of preference:
 * 1. The item already carries a URI → use it as-is.
 * 2. The track has a downloaded file → use a `file://` URI.
 * 3. [allowFallback] is set and the stored track has a stream URL → use it.
 * 4. Otherwise resolve via [NetworkClient.resolveAudioSource], preferring the
 *    primary URL over the fallback one.
 *
 * Every resolved item gets a custom cache key. When the item has none, it is
 * built from the media id and the network-aware quality ("high" on
 * cellular-only networks, "lossless" otherwise). On failure the item is
 * returned unchanged.
 */
internal suspend fun resolveStreamUrlJob(
    source: MediaItem,
    service: MusicPlaybackService,
    allowFallback: Boolean,
): MediaItem {
    val context = service
    val playbackContext = source.localConfiguration
    val route = source.requestMetadata
    // The item's own configuration URI takes priority over the request metadata URI.
    val explicitUri = playbackContext?.uri ?: route.mediaUri
    val customCacheKey = playbackContext?.customCacheKey
        ?: route.extras?.getString("custom_cache_key")
        ?: source.mediaMetadata.extras?.getString("custom_cache_key")

    // Yields "high" only on cellular with neither Wi-Fi nor Ethernet. A missing connectivity
    // service or no active network gives "lossless".
    val requestedRoute = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
        ?.let { connectivityManager ->
            connectivityManager.activeNetwork?.let(connectivityManager::getNetworkCapabilities)
        }
        ?.takeIf {
            it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                !it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) &&
                !it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        }
        ?.let { "high" } ?: "lossless"

    val trackId = source.mediaId
    // An existing custom key is kept. Otherwise the key is built from the track id, or, with a
    // blank id, from the explicit URI text.
    val streamUrlCacheKey = if (customCacheKey.isNullOrBlank()) {
        if (!trackId.isBlank()) {
            buildStreamCacheKey(trackId, requestedRoute, "aac", "mp4")
        } else {
            explicitUri?.toString() ?: ""
        }
    } else {
        customCacheKey
    }

    // Every resolved result carries this same key, whichever URI was chosen.
    fun withCustomKey(
        uri: Uri,
    ): MediaItem = source.buildUpon()
        .setUri(uri)
        .setCustomCacheKey(streamUrlCacheKey)
        .build()

    if (explicitUri != null) {
        return withCustomKey(explicitUri)
    }

    if (trackId.isBlank()) {
        return source
    }
    return try {
        val db = SonoraDatabase.getInstance(context)
        // A track unknown to the database leaves the item unchanged.
        val track = db.trackDao().getTrackById(trackId) ?: return source
        // The stored path is tried first, then a lookup by track id.
        val localPath = OfflineDownloads.resolvePlayableFile(track.localFilePath)
            ?: OfflineDownloads.findPlayableFile(context, track.id, null)
        if (localPath != null) {
            return withCustomKey(Uri.fromFile(localPath))
        }

        if (allowFallback) {
            val streamUrl = track.streamUrl
            if (streamUrl != null && !streamUrl.isBlank()) {
                return withCustomKey(Uri.parse(streamUrl))
            }
        }

        // Reached only when there is no local file and no stored URL was used.
        val resolved = NetworkClient.resolveAudioSource(track.toDomainTrack())
        val candidateUrl = resolved?.primaryUrl ?: resolved?.fallbackUrl
        if (!candidateUrl.isNullOrBlank()) {
            withCustomKey(Uri.parse(candidateUrl))
        } else {
            source
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any database, file or network failure is logged, and the item is returned unchanged.
        AppLogger.d("media", "Impossibile risolvere stream per ${source.mediaId}", e)
        source
    }
}
