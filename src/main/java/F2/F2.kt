package F2

import androidx.media3.cast.CastPlayer
import androidx.media3.common.MediaItem
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient

// Obfuscated androidx.media3.cast names.
typealias a_2 = CastPlayer

/** CastPlayer.setMediaItem(item) */
fun CastPlayer.J0(item: MediaItem) = setMediaItem(item)

/** The Cast session the player plays in (null when none). */
val CastPlayer.c: CastSession? get() = currentSession

/** The session's remote media client: non-null while the session can play media. */
val CastSession.v: RemoteMediaClient? get() = remoteMediaClient
