package com.example.spotifyclone.party

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max

/**
 * Clock synchronizer NTP-like per player Party.
 *
 * Contratto (server autoritativo):
 * - Client invia {@code { type:"party_ping", clientSendMs }} (epoch locale).
 * - Server risponde {@code { type:"party_pong", clientSendMs, serverRecvAtMs, serverSentAtMs }}.
 *
 * Formule (offset/RTT standard):
 * - rttMs = (clientRecvMs - clientSendMs) - (serverSentAtMs - serverRecvAtMs)
 * - offsetMs = ((clientRecvMs - serverSentAtMs) + (clientSendMs - serverRecvAtMs)) / 2
 *
 * Convenzione: {@code estimatedOffsetMs = clientTime - serverTime}, quindi
 * {@code serverTime = clientTime - estimatedOffsetMs}.
 *
 * Filtro outlier: sui campioni correnti si usa IQR su RTT; si considera la
 * "fetta bassa" (latency più bassa) e si media l'offset sui punti utili.
 */
class PartyNtpSynchronizer(
    private val scope: CoroutineScope,
    private val sendPingFrame: (clientSendMs: Long) -> Unit,
) {
    private val lock = Any()
    private val samples = mutableListOf<NtpClockSample>()
    private var consecutiveSpikes = 0
    private var stableSampleCount = 0

    @Volatile
    var estimatedOffsetMs: Long = 0L
        private set

    @Volatile
    var isSynchronized: Boolean = false
        private set

    @Volatile
    var lastRttMs: Long = 0L
        private set

    fun onPong(clientSendMs: Long, serverRecvAtMs: Long, serverSentAtMs: Long, clientRecvMs: Long = System.currentTimeMillis()) {
        // Server hold time is subtracted. For example, send 1000, server recv 1040, server sent
        // 1045 and client recv 1100 give rtt 100 - 5 = 95.
        val rtt = (clientRecvMs - clientSendMs) - (serverSentAtMs - serverRecvAtMs)
        // Un campione con RTT negativo o assurdo indica dati corrotti.
        if (rtt <= 0 || rtt > MAX_VALID_RTT_MS) return

        // The same numbers give (55 + (-40)) / 2 = 7. Long division truncates toward zero.
        val offset = ((clientRecvMs - serverSentAtMs) + (clientSendMs - serverRecvAtMs)) / 2

        synchronized(lock) {
            // Filtro handoff: confronto il RTT con la media dei RTT attuali
            val averageRtt = if (samples.isNotEmpty()) {
                // The average covers only earlier samples, so the first sample is compared with
                // itself and is never a spike.
                samples.map { it.rttMs }.average()
            } else rtt.toDouble()

            // A spike is still added to the window. Only the third consecutive spike clears it,
            // and that sample then starts the new window alone.
            if (rtt > averageRtt * HANDOFF_RTT_MULTIPLIER) {
                consecutiveSpikes++
                // Dopo 3 picchi consecutivi si riparte da zero con i campioni.
                if (consecutiveSpikes >= 3) {
                    samples.clear()
                    consecutiveSpikes = 0
                    // Le variazioni brusche di RTT resettano la stabilità anche per il polling
                    stableSampleCount = 0
                }
            } else {
                consecutiveSpikes = 0
            }

            // Oldest-first eviction keeps at most WINDOW_SIZE samples.
            if (samples.size >= WINDOW_SIZE) {
                samples.removeAt(0)
            }
            samples += NtpClockSample(
                rtt,
                offset,
                clientRecvMs,
            )
            // This is set for spikes too, so it reflects the latest accepted pong rather than the
            // filtered estimate.
            lastRttMs = rtt
            updateEstimationLocked()
        }
    }

    /**
     * After this, toServerTime uses a zero offset until new pongs arrive.
     */
    fun reset() {
        synchronized(lock) {
            samples.clear()
            consecutiveSpikes = 0
            stableSampleCount = 0
            estimatedOffsetMs = 0L
            isSynchronized = false
            lastRttMs = 0L
        }
    }

    /** Intervallo di polling a regime. */
    @Volatile
    private var steadyIntervalMs: Long = FOREGROUND_STEADY_INTERVAL_MS

    /** Intervallo di polling durante il burst iniziale. */
    @Volatile
    private var burstIntervalMs: Long = 250L

    /** Avvia polling periodico ping finché {@code scope} è attivo. */
    fun startSyncLoop(
        initialBurstCount: Int = 5,
        burstIntervalMs: Long = 250L,
        steadyIntervalMs: Long = FOREGROUND_STEADY_INTERVAL_MS,
    ): Job {
        this.burstIntervalMs = burstIntervalMs
        // Only the steady interval is clamped; the burst interval is used as given.
        this.steadyIntervalMs = steadyIntervalMs.coerceIn(500L, 120_000L)
        // Each ping is sent before the delay, so the first one goes out immediately.
        return scope.launch(Dispatchers.IO) {
            var pollCount = 0
            while (isActive) {
                sendPingFrame(System.currentTimeMillis())
                pollCount++
                val delayMs = nextPollDelayMs(
                    pollCount = pollCount,
                    initialBurstCount = initialBurstCount,
                )
                delay(delayMs)
            }
        }
    }

    /** Imposta l'intervallo di polling idle (limitato a 500ms–120s). */
    fun setSteadyIntervalMs(intervalMs: Long) {
        steadyIntervalMs = intervalMs.coerceIn(500L, 120_000L)
    }

    internal fun currentSteadyIntervalMs(): Long = steadyIntervalMs

    companion object {
        /** Foreground steady. */
        const val FOREGROUND_STEADY_INTERVAL_MS = 30_000L

        /** Background steady: traffico minimo. */
        const val BACKGROUND_STEADY_INTERVAL_MS = 60_000L

        /** RTT massimo accettato per un campione. */
        const val MAX_VALID_RTT_MS = 4_000L

        /** Moltiplicatore sulla media RTT oltre il quale un campione è un picco. */
        const val HANDOFF_RTT_MULTIPLIER = 2.5

        /** Numero massimo di campioni conservati. */
        const val WINDOW_SIZE = 16

        /** Campioni minimi per applicare il filtro IQR. */
        const val MIN_SAMPLES_FOR_IQR = 5

        /** Intervallo di polling massimo finché il drift non è stabile. */
        const val CONVERGING_INTERVAL_MS = 3_000L

        /** Soglia drift considerata stabile. */
        const val DRIFT_STABLE_THRESHOLD_MS = 25L

        /** Numero di finestre IQR consecutive stabili prima del salto a steady. */
        const val STABLE_SAMPLES_REQUIRED = 2
    }

    /**
     * Stabilità dell'offset tra finestre IQR successive.
     * @see DRIFT_STABLE_THRESHOLD_MS
     */
    val isDriftStable: Boolean
        get() = synchronized(lock) {
            // This is true only after two consecutive IQR updates each moved the offset by at most
            // 25 ms.
            isSynchronized && samples.size >= MIN_SAMPLES_FOR_IQR && stableSampleCount >= STABLE_SAMPLES_REQUIRED
        }

    /** Prossimo delay di polling: burst iniziale poi steady adattivo. */
    internal fun nextPollDelayMs(pollCount: Int, initialBurstCount: Int = 5): Long {
        // Se siamo ancora nel burst iniziale o l'orologio non è pronto (handoff), usa l'intervallo di burst:
        if (pollCount < initialBurstCount || !isSynchronized) {
            return burstIntervalMs
        }
        // Dopo il burst, rallenta in idle solo se la rete si concorda (drift stabile).
        if (isDriftStable) {
            return steadyIntervalMs
        }
        // Rete ballerina o primo sync: mantieni intervallo corto (3s)
        return steadyIntervalMs.coerceAtMost(CONVERGING_INTERVAL_MS)
    }

    /** Converte un timestamp locale (epoch ms) in timestamp server-clock. */
    fun toServerTime(localMs: Long = System.currentTimeMillis()): Long = localMs - estimatedOffsetMs

    private fun updateEstimationLocked() {
        if (samples.isEmpty()) return
        val offsetBeforeUpdate = estimatedOffsetMs
        // The size already includes the new sample, so the fifth sample compares against the
        // earlier min-RTT estimate.
        val wasStable = isSynchronized && samples.size >= MIN_SAMPLES_FOR_IQR

        if (samples.size < MIN_SAMPLES_FOR_IQR) {
            // With fewer than five samples, the offset of the lowest-RTT sample is used directly
            // and stability restarts.
            estimatedOffsetMs = samples.minByOrNull { it.rttMs }?.offsetMs ?: samples.last().offsetMs
            isSynchronized = true
            stableSampleCount = 0 // Non ancora stabile
            return
        }

        val sortedByRtt = samples.sortedBy { it.rttMs }
        // With 16 samples, q1 is index 4 and q3 is index 12.
        val q1Index = sortedByRtt.size / 4
        val q3Index = (sortedByRtt.size * 3) / 4
        val q1 = sortedByRtt[q1Index].rttMs
        val q3 = sortedByRtt[q3Index].rttMs
        val iqr = q3 - q1
        // For example, q1 40 and q3 60 give a threshold of 90. The max keeps a margin of 1 when
        // all RTTs are equal.
        val rttThreshold = q3 + (max(iqr, 1L) * 1.5).toLong()

        val filtered = sortedByRtt.filter { it.rttMs <= rttThreshold }
        if (filtered.isEmpty()) return

        // This keeps the lowest-RTT half, rounded up: 16 filtered samples keep 8, and 5 keep 3.
        val bestSlice = filtered.take((filtered.size + 1) / 2)
        estimatedOffsetMs = bestSlice.map { it.offsetMs }.average().toLong()
        isSynchronized = true

        // The counter moves only when the window already held enough samples for IQR.
        if (wasStable) {
            val drift = abs(estimatedOffsetMs - offsetBeforeUpdate)
            if (drift <= DRIFT_STABLE_THRESHOLD_MS) {
                // Nessun drift significativo: progredisco contatore
                stableSampleCount = minOf(stableSampleCount + 1, STABLE_SAMPLES_REQUIRED)
            } else {
                // Spike o drift: reset per osservare più campioni prima di rallentare
                stableSampleCount = 0
            }
        }
    }
}
