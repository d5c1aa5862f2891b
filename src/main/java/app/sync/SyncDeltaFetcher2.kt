package app.sync

import com.example.spotifyclone.network.YTMusicApi

/** Chiama getSyncDelta con il token Bearer. */
internal suspend fun tryGetDelta(token: String, key: Long, syncStateKey: String?, api: YTMusicApi) = api.getSyncDelta("Bearer $token", key, syncStateKey)
