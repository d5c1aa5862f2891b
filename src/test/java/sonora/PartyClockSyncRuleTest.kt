package sonora

import com.example.spotifyclone.party.PartyNtpSynchronizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The party's clock-sync rule: offset and RTT from ping/pong, the lowest-latency samples win and a lopsided one is filtered out. */
class PartyClockSyncRuleTest {
    /** One ping/pong against a server clock [skewMs] behind, [outMs] there and [backMs] back. */
    private fun PartyNtpSynchronizer.exchange(t: Long, skewMs: Long, outMs: Long, backMs: Long) =
        onPong(t, t - skewMs + outMs, t - skewMs + outMs + 5, t + outMs + 5 + backMs)

    @Test
    fun offsetFromLowLatencySamples() {
        val sync = PartyNtpSynchronizer(CoroutineScope(Dispatchers.Unconfined)) { }
        // send 1000, server recv 1040 and sent 1045, client recv 1100: rtt 95, offset 7.
        sync.onPong(1000, 1040, 1045, 1100)
        assertEquals(95, sync.lastRttMs)
        assertEquals(7, sync.estimatedOffsetMs)
        assertTrue(sync.isSynchronized)

        sync.reset()
        // The client runs 500 ms ahead of the server; one lopsided exchange (900 ms out, 0 back)
        // would read an offset of 50 and is dropped by the RTT filter.
        for (i in 0 until 6) sync.exchange(10_000L + i * 1000, 500, 20, 20)
        sync.exchange(17_000, 500, 900, 0)
        for (i in 0 until 3) sync.exchange(18_000L + i * 1000, 500, 25, 15)
        assertEquals(500, sync.estimatedOffsetMs)
        assertEquals(20_000L - 500, sync.toServerTime(20_000))
        // A negative or absurd round trip is not a sample.
        sync.onPong(30_000, 0, 0, 29_000)
        assertEquals(40, sync.lastRttMs)
    }
}
