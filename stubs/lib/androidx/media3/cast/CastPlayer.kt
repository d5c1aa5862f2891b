/*
 * A single-item media3 Player over the current Cast session. It invalidates its state on each
 * status callback from the RemoteMediaClient, and getState maps the receiver's status to playback
 * states. Load, play, pause, seek and stop all go through that client.
 */
package androidx.media3.cast

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * Stand-in for media3-cast's CastPlayer (not served by Maven Central), with only the members the
 * app uses: a [Player] that plays one media item on the receiver of the current Cast session
 * through its [RemoteMediaClient].
 */
class CastPlayer(val castContext: CastContext) : SimpleBasePlayer(Looper.getMainLooper()) {
    private var item: MediaItem? = null
    private var prepared = false

    private val clientCallback = object : RemoteMediaClient.Callback() {
        override fun onStatusUpdated() = invalidateState()
    }
    private var watchedClient: RemoteMediaClient? = null

    /** The receiver's media client of the connected session; null while no session is connected. */
    val remoteMediaClient: RemoteMediaClient?
        get() = castContext.sessionManager.currentCastSession
            ?.takeIf { it.isConnected }?.remoteMediaClient
            ?.also { client ->
                if (client !== watchedClient) {
                    watchedClient?.unregisterCallback(clientCallback)
                    client.registerCallback(clientCallback)
                    watchedClient = client
                }
            }

    /** The connected Cast session, null when none. */
    val currentSession: CastSession? get() = castContext.sessionManager.currentCastSession

    fun isCastSessionAvailable(): Boolean = remoteMediaClient != null

    override fun getState(): State {
        val client = remoteMediaClient
        val status = client?.mediaStatus
        val playbackState = when {
            item == null || !prepared -> Player.STATE_IDLE
            status == null -> Player.STATE_BUFFERING
            status.playerState == MediaStatus.PLAYER_STATE_BUFFERING ||
                status.playerState == MediaStatus.PLAYER_STATE_LOADING -> Player.STATE_BUFFERING
            status.playerState == MediaStatus.PLAYER_STATE_IDLE &&
                status.idleReason == MediaStatus.IDLE_REASON_FINISHED -> Player.STATE_ENDED
            else -> Player.STATE_READY
        }
        val playing = status?.playerState == MediaStatus.PLAYER_STATE_PLAYING ||
            status?.playerState == MediaStatus.PLAYER_STATE_BUFFERING
        val builder = State.Builder()
            .setAvailableCommands(
                Player.Commands.Builder().addAll(
                    Player.COMMAND_PLAY_PAUSE, Player.COMMAND_PREPARE, Player.COMMAND_STOP,
                    Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, Player.COMMAND_SET_MEDIA_ITEM,
                    Player.COMMAND_CHANGE_MEDIA_ITEMS, Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
                    Player.COMMAND_GET_TIMELINE, Player.COMMAND_RELEASE,
                ).build(),
            )
            .setPlaybackState(playbackState)
            .setPlayWhenReady(playing || pendingPlay, Player.PLAY_WHEN_READY_CHANGE_REASON_REMOTE)
        item?.let { current ->
            val durationMs = client?.streamDuration?.takeIf { it > 0 }
            builder.setPlaylist(
                listOf(
                    MediaItemData.Builder(current.mediaId.ifEmpty { "cast" })
                        .setMediaItem(current)
                        .setDurationUs(durationMs?.times(1000) ?: androidx.media3.common.C.TIME_UNSET)
                        .build(),
                ),
            )
            builder.setContentPositionMs { client?.approximateStreamPosition ?: 0L }
        }
        return builder.build()
    }

    private var pendingPlay = false

    override fun handleSetMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long): ListenableFuture<*> {
        // Keeps only the item at startIndex and drops the rest of the list, whereas media3's
        // CastPlayer loads the whole list as a Cast queue.
        item = mediaItems.getOrNull(startIndex.coerceAtLeast(0))
        prepared = false
        return Futures.immediateVoidFuture()
    }

    override fun handlePrepare(): ListenableFuture<*> {
        val current = item ?: return Futures.immediateVoidFuture()
        val client = remoteMediaClient ?: return Futures.immediateVoidFuture()
        val uri = current.localConfiguration?.uri?.toString() ?: return Futures.immediateVoidFuture()
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK).apply {
            current.mediaMetadata.title?.let { putString(MediaMetadata.KEY_TITLE, it.toString()) }
            current.mediaMetadata.artist?.let { putString(MediaMetadata.KEY_ARTIST, it.toString()) }
        }
        val info = MediaInfo.Builder(uri)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(current.localConfiguration?.mimeType ?: "audio/mpeg")
            .setMetadata(metadata)
            .build()
        client.load(MediaLoadRequestData.Builder().setMediaInfo(info).setAutoplay(pendingPlay).build())
        prepared = true
        return Futures.immediateVoidFuture()
    }

    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        pendingPlay = playWhenReady
        val client = remoteMediaClient
        if (prepared && client != null) {
            if (playWhenReady) client.play() else client.pause()
        }
        return Futures.immediateVoidFuture()
    }

    override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int): ListenableFuture<*> {
        // mediaItemIndex is ignored here, whereas media3's CastPlayer can seek to another item of
        // its queue.
        remoteMediaClient?.seek(MediaSeekOptions.Builder().setPosition(positionMs.coerceAtLeast(0L)).build())
        return Futures.immediateVoidFuture()
    }

    override fun handleStop(): ListenableFuture<*> {
        remoteMediaClient?.stop()
        prepared = false
        pendingPlay = false
        return Futures.immediateVoidFuture()
    }

    override fun handleRelease(): ListenableFuture<*> {
        watchedClient?.unregisterCallback(clientCallback)
        watchedClient = null
        return Futures.immediateVoidFuture()
    }
}
