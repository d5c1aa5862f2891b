/*
 * Counts the tracks for the normalized media id off the main thread. It then hands that count,
 * with the request and media id, to a target item chosen through the session's holder. Finally it
 * returns a y_2 stamped with the current elapsed realtime.
 */
package com.example.spotifyclone.playback

import O3.C0_2
import O3.E0_2
import O3.a
import O3.O0_2
import O3.r0
import O3.t0_2
import O3.y_2
import android.os.SystemClock
import android.text.TextUtils
import app.library.SearchQueryNormalizer
import d1.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MediaRequestHandler(
    private val mediaId: String,
    private val session: t0_2,
    private val target: O0_2,
    private val request: r0,
    private val playbackService: MusicPlaybackService
) {
    suspend fun handle(): y_2 {
        val playlistId = SearchQueryNormalizer.normalize(mediaId)
        // An empty normalized id skips the database and counts as 0.
        val trackCount = if (playlistId.isEmpty()) {
            0
        } else {
            withContext(Dispatchers.IO) {
                PlaylistTrackCounter(
                    playbackService,
                    playlistId
                ).count()
            }
        }

        c_2.r(!TextUtils.isEmpty(mediaId))
        c_2.r(trackCount >= 0)

        var targetItem: O0_2? = target
        val holder = session.a
        // When both checks pass, the given target is swapped for the first matching item from
        // holder.h, then from holder.g. If neither has one, targetItem becomes null and nothing is
        // delivered.
        if (holder.A && holder.l(target)) {
            targetItem = holder.h.f.m().firstOrNull { E0_2.n(it) }
                ?: holder.g.f.m().firstOrNull { E0_2.n(it) }
        }

        targetItem?.let {
            holder.f(it, C0_2(trackCount, request, mediaId))
        }

        return y_2(0, SystemClock.elapsedRealtime(), request, null, null, 1)
    }
}
