/*
 * Works out where a party member's playback should be, how to correct it, and when the host should
 * send its state. calculateTargetPositionMs moves a received PartyWireState forward to a target
 * position. determineSyncAction compares the local position with that target and returns a
 * HardSeek or an AdjustSpeed, using calculateContinuousSpeed when the guardrails flag is set. The
 * object keeps no state: callers store the last seek time, the last sent values and the server
 * offset, and pass them back on each call.
 */
package com.example.spotifyclone.party

import kotlin.math.max

object PartyClockSync {
    const val SYNC_TOLERANCE_MS = 20L
    const val PARTY_SEEK_DRIFT_THRESHOLD_MS = 800L
    const val PARTY_HOST_PLAYING_SYNC_INTERVAL_MS = 2500L
    const val PARTY_HOST_PAUSED_SYNC_INTERVAL_MS = 5000L
    const val PARTY_HOST_PAUSED_POLL_MS = 2000L
    const val PARTY_HOST_ADAPTIVE_POLL_MS = 250L
    const val PARTY_MAX_CLOCK_ADVANCE_MS = 10000L
    const val PARTY_HARD_SEEK_THRESHOLD_MS = 1500L
    const val PARTY_DRIFT_COMPENSATION_THRESHOLD_MS = 80L
    const val PARTY_HARD_SEEK_COOLDOWN_MS = 3000L

    /**
     * These two bounds divide calculateContinuousSpeed into bands, and HARD_SEEK_BOUND_MS is also
     * the seek threshold when guardrails are on.
     */
    const val MICRO_STRETCH_BOUND_MS = 250L
    const val HARD_SEEK_BOUND_MS = 1200L
    const val SPEED_SLOWDOWN = 0.97f
    const val SPEED_NORMAL = 1.0f
    const val SPEED_SPEEDUP = 1.03f
    const val KP_STRETCH = 0.00008f

    sealed interface SyncAction {
        data class AdjustSpeed(val speed: Float) : SyncAction
        data class HardSeek(val targetPositionMs: Long) : SyncAction
    }

    /**
     * A positive drift means the local player is ahead, so the speed drops below 1.0; a negative
     * drift raises it.
     */
    fun calculateContinuousSpeed(driftMs: Long): Float {
        val abs = kotlin.math.abs(driftMs)
        return when {
            abs <= SYNC_TOLERANCE_MS -> SPEED_NORMAL
            abs <= MICRO_STRETCH_BOUND_MS -> {
                // For example, a drift of 100 gives p = 0.008 and a speed of 0.992; any drift past
                // 187.5 reaches the 0.015 cap.
                val p = (KP_STRETCH * driftMs).coerceIn(-0.015f, 0.015f)
                (SPEED_NORMAL - p).coerceIn(0.985f, 1.015f)
            }
            abs <= HARD_SEEK_BOUND_MS -> {
                // Every drift in this band is at least 251, which gives p of at least 0.0502, so
                // the result is always clamped to 0.96 or 1.04.
                val p = (0.0002f * driftMs).coerceIn(-0.04f, 0.04f)
                (SPEED_NORMAL - p).coerceIn(0.96f, 1.04f)
            }
            else -> if (driftMs < 0) SPEED_SPEEDUP else SPEED_SLOWDOWN
        }
    }

    fun calculateTargetPositionMs(
        wire: PartyWireState,
        receivedAtMs: Long?,
        nowLocalMs: Long = System.currentTimeMillis()
    ): Long {
        // A positive positionMs wins; otherwise the seconds field is scaled, and negative seconds
        // count as 0.
        val baseMs = when {
            wire.positionMs > 0L -> wire.positionMs
            else -> (if (wire.positionSeconds < 0) 0 else wire.positionSeconds) * 1000L
        }
        
        // Time only advances while playing with a stamp set, and is clamped to 0..10000, so a
        // stale message moves the target forward by at most 10 s.
        val elapsedSinceMessage = if (wire.isPlaying && wire.playbackUpdatedAtMs > 0L) {
            val adjustedNow = if (receivedAtMs != null) nowLocalMs - receivedAtMs else nowLocalMs
            (adjustedNow - wire.playbackUpdatedAtMs).coerceIn(0L, PARTY_MAX_CLOCK_ADVANCE_MS)
        } else 0L
        
        val track = wire.queue
            .firstOrNull { it.queueItemId == wire.currentQueueItemId }
            ?.track
        // With a base of 30000, 2000 elapsed and a 31 s track, the result is clamped to 31000;
        // with no matching positive duration it is only floored at 0.
        val durationMs = track?.durationSeconds?.takeIf { it > 0 }?.let { it * 1000L }
        
        val targetMs = baseMs + elapsedSinceMessage
        return if (durationMs != null) {
            targetMs.coerceIn(0L, durationMs)
        } else {
            max(0L, targetMs)
        }
    }

    // Keeps the smallest offset seen so far.
    fun computeUpdatedServerOffset(
        currentOffset: Long?,
        serverTimeMs: Long,
        nowLocalMs: Long = System.currentTimeMillis()
    ): Long? {
        // A non-positive server time leaves the offset as it was, and the first valid sample is
        // taken as it is.
        if (serverTimeMs <= 0L) return currentOffset
        val candidate = nowLocalMs - serverTimeMs
        return when {
            currentOffset == null -> candidate
            candidate < currentOffset -> candidate
            else -> currentOffset
        }
    }

    fun determineSyncAction(
        localPositionMs: Long,
        targetPositionMs: Long,
        nowMs: Long,
        lastSeekAtMs: Long,
        hasTiePositionCorrectionGuardrails: Boolean = false
    ): SyncAction {
        // A positive delta means the local player is ahead. A delta of 1300 hard-seeks with
        // guardrails (bound 1200) but not without (bound 1500), and only once more than 3000 ms
        // have passed since lastSeekAtMs.
        val delta = localPositionMs - targetPositionMs
        val absDelta = kotlin.math.abs(delta)
        val outlierThreshold = if (hasTiePositionCorrectionGuardrails) {
            HARD_SEEK_BOUND_MS
        } else {
            PARTY_HARD_SEEK_THRESHOLD_MS
        }

        val cooldownExpired = nowMs - lastSeekAtMs > PARTY_HARD_SEEK_COOLDOWN_MS

        if (absDelta > outlierThreshold && cooldownExpired) {
            return SyncAction.HardSeek(targetPositionMs)
        }

        // Large deltas during the cooldown land here too, and get the fixed 0.97 or 1.03.
        if (hasTiePositionCorrectionGuardrails) {
            val speed = calculateContinuousSpeed(delta)
            return SyncAction.AdjustSpeed(speed)
        }

        // Without guardrails, the speed switches to ±3% past 80 ms; for example, a delta of -100
        // gives 1.03.
        if (absDelta > PARTY_DRIFT_COMPENSATION_THRESHOLD_MS) {
            return if (delta < 0) {
                SyncAction.AdjustSpeed(SPEED_SPEEDUP)
            } else {
                SyncAction.AdjustSpeed(SPEED_SLOWDOWN)
            }
        }
        return SyncAction.AdjustSpeed(SPEED_NORMAL)
    }

    fun shouldTransmitHostSync(
        nowMs: Long,
        lastSentAtMs: Long,
        isPlaying: Boolean,
        lastSentIsPlaying: Boolean?,
        lastSentQueueItemId: String?,
        currentQueueItemId: String?,
        currentPositionMs: Long,
        lastSentPositionMs: Long
    ): Boolean {
        // Nothing sent yet, a play/pause change or a track change sends at once.
        if (lastSentIsPlaying == null) return true
        if (isPlaying != lastSentIsPlaying || lastSentQueueItemId != currentQueueItemId) {
            return true
        }

        // Example: 10000 sent while playing, 2000 ms later 12000 is expected; a current position
        // of 13000 drifts 1000, which is over 800, so the host sends.
        val elapsedMs = nowMs - lastSentAtMs
        val expectedPositionMs = lastSentPositionMs +
            if (lastSentIsPlaying && lastSentAtMs > 0L) elapsedMs else 0L
        val driftMs = kotlin.math.abs(expectedPositionMs - currentPositionMs)
        if (driftMs > PARTY_SEEK_DRIFT_THRESHOLD_MS) {
            return true
        }

        // Otherwise the host resends on a heartbeat: 2500 ms while playing, 5000 ms while paused.
        val minInterval = if (isPlaying) {
            PARTY_HOST_PLAYING_SYNC_INTERVAL_MS
        } else {
            PARTY_HOST_PAUSED_SYNC_INTERVAL_MS
        }
        return elapsedMs >= minInterval
    }
}
