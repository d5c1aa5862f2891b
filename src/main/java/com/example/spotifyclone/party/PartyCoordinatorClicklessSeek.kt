package com.example.spotifyclone.party

import G2.g0_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException
import G2.k
import G2.A
import G2.E0
import G2.I0
import G2.L
import G2.P0
import G2.R
import G2.a
import G2.b
import G2.e
import G2.j
import G2.o0
import A0.*

/**
 * A non-positive value from o0 leaves no upper bound, so targets are only clamped at zero.
 */
private fun PartyCoordinator.seekCap(player: g0_2): Long {
    val duration = player.o0()
    return if (duration > 0L) duration else Long.MAX_VALUE
}

// Ramps the volume down around the seek so the jump is not heard as a click.
internal suspend fun PartyCoordinator.executeClicklessSeek(player: g0_2, targetMs: Long) {
    val baseVolume = player.R()
    try {
        val safeTarget = targetMs.coerceIn(0L, seekCap(player))

        // Steps to 20%, 0, 50%, then full baseVolume, pausing 25, 40 and 20 ms.
        player.E0(baseVolume * 0.20f)
        delay(25L)

        player.E0(0f)
        player.k(safeTarget)
        player.e(1f)

        delay(40L)
        player.E0(baseVolume * 0.50f)
        delay(20L)
        player.E0(baseVolume)
    } catch (error: Throwable) {
        // Still perform the seek if the ramp was interrupted.
        val safeTarget = targetMs.coerceIn(0L, seekCap(player))
        player.k(safeTarget)
        player.e(1f)
        if (error is CancellationException) throw error
    } finally {
        // Runs on every exit, including cancellation, so isClicklessSeeking is always cleared.
        player.E0(baseVolume)
        isClicklessSeeking = false
    }
}
