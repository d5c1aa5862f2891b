package com.example.spotifyclone.network

import app.diagnostics.AppLogger
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.InterruptedIOException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random

/**
 * OkHttp interceptor che gestisce le 429 (Too Many Requests) in modo centralizzato.
 *
 * Strategia:
 *  - Solo per verbi idempotenti (GET/HEAD/OPTIONS) facciamo retry automatico.
 *  - 429 -> se il server fornisce Retry-After (secondi interi o HTTP-date),
 *           aspettiamo (con cap di sicurezza); altrimenti backoff esponenziale
 *           con jitter casuale [0, 500) ms.
 *
 * Lo sleep è diviso in chunk e tra un chunk e l'altro controlliamo `call.isCanceled()`:
 * questo rende il retry cancellabile da `call.cancel()`. Quando cancellato lanciamo
 * `InterruptedIOException` (subclasse di `IOException`).
 *
 * Limiti noti:
 *  - Il sleep blocca il thread chiamante.
 *  - Un Retry-After che supera [maxRetryAfterMs] non viene atteso:
 *    ritorniamo il 429 immediatamente senza retry bloccanti.
 */
class RateLimitInterceptor(
    private val maxRetries: Int = MAX_RETRIES,
    private val maxRetryAfterMs: Long = MAX_RETRY_AFTER_MS,
    private val clockMs: () -> Long = { System.currentTimeMillis() },
    private val sleeper: (Long) -> Unit = { Thread.sleep(it) },
    private val sleepChunkMs: Long = DEFAULT_SLEEP_CHUNK_MS,
    private val jitterMsProvider: (Long) -> Long = { bound -> if (bound <= 0L) 0L else Random.nextLong(bound) }
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast throws ClassCastException for any other Chain implementation, before the first
        // request is sent.
        val realChain = chain as RealInterceptorChain
        val originalRequest = chain.request()
        var response = chain.proceed(originalRequest)

        if (response.code != 429) return response
        // Only GET, HEAD and OPTIONS are retried; other methods get the first 429 back unchanged.
        if (originalRequest.method.uppercase(Locale.US) !in IDEMPOTENT_METHODS) return response

        var attempt = 0
        // At most maxRetries extra requests: with the default 2, up to three calls in total. Zero
        // or less returns the first 429.
        while (attempt < maxRetries) {
            val now = clockMs()
            // Retry-After is read again from the latest 429, so each round follows the server's
            // newest hint.
            val retryAfterMs = parseRetryAfterMs(
                response.header("Retry-After"),
                nowMs = now
            )

            // The response is returned still open, so the caller owns and must close it.
            if (retryAfterMs != null && retryAfterMs > maxRetryAfterMs) {
                AppLogger.d(
                    "network",
                    "HTTP 429 su ${originalRequest.url.encodedPath}: Retry-After=${retryAfterMs}ms supera soglia ${maxRetryAfterMs}ms, nessun retry bloccante"
                )
                return response
            }

            val baseDelayMs = if (retryAfterMs != null) {
                retryAfterMs
            } else {
                // Without Retry-After: round 0 waits 1000 ms plus jitter in [0, 500), round 1
                // waits 2000 ms plus jitter, both capped at maxRetryAfterMs.
                val exp = INITIAL_BACKOFF_MS * (1L shl attempt)
                val jitter = jitterMsProvider(MAX_JITTER_MS)
                (exp + jitter).coerceAtMost(maxRetryAfterMs)
            }

            AppLogger.d(
                "network",
                "HTTP 429 su ${originalRequest.method.uppercase(Locale.US)} ${originalRequest.url.encodedPath}: retry ${attempt + 1}/$maxRetries tra ${baseDelayMs}ms"
            )

            // The 429 is closed before sleeping, because a new response replaces it and it would
            // otherwise never be closed.
            response.close()

            // Sleep a chunk: tra un chunk e l'altro controlla se la call è stata
            // cancellata, così il retry può uscire prima della fine dell'attesa.
            if (baseDelayMs > 0) {
                // A chunk of zero or less would never reduce remaining, so it is raised to 1 ms.
                val safeChunk = if (sleepChunkMs > 0L) sleepChunkMs else 1L
                var remaining = baseDelayMs
                while (remaining > 0) {
                    if (realChain.call().isCanceled()) {
                        throw InterruptedIOException("Richiesta cancellata durante backoff HTTP 429")
                    }
                    val slice = minOf(remaining, safeChunk)
                    try {
                        sleeper(slice)
                    } catch (e: InterruptedException) {
                        // The interrupt flag is set again so code further up still sees the
                        // interrupt.
                        Thread.currentThread().interrupt()
                        throw InterruptedIOException("Richiesta interrotta durante backoff HTTP 429")
                    }
                    remaining -= slice
                }
                // This check catches a cancel during the last slice, before another request goes
                // out.
                if (realChain.call().isCanceled()) {
                    throw InterruptedIOException("Richiesta cancellata durante backoff HTTP 429")
                }
            }
            attempt++

            response = chain.proceed(originalRequest)
            if (response.code != 429) return response
        }

        // Once retries run out, the last 429 is returned open.
        return response
    }

    companion object {
        const val MAX_RETRIES = 2
        const val INITIAL_BACKOFF_MS = 1_000L
        const val MAX_JITTER_MS = 500L
        /** Cap di sicurezza per singola attesa (30s). Oltre, ritorniamo il 429 al caller. */
        const val MAX_RETRY_AFTER_MS = 30_000L
        const val DEFAULT_SLEEP_CHUNK_MS = 100L

        val IDEMPOTENT_METHODS = setOf("GET", "HEAD", "OPTIONS")

        /** The default sleeper: blocks the calling thread for [ms] (AuthCallbacks case 12). */
        @JvmStatic
        fun onRetryDelay(ms: Long) = Thread.sleep(ms)

        /** The default jitter: a random wait in [0, bound) ms (AuthCallbacks case 13). */
        @JvmStatic
        fun onBackoffDelay(bound: Long): Long = if (bound <= 0L) 0L else Random.nextLong(bound)

        private val HTTP_DATE_PATTERNS = arrayOf(
            "EEE, dd MMM yyyy HH:mm:ss zzz",   // RFC 7231 preferred
            "EEEE, dd-MMM-yy HH:mm:ss zzz",     // RFC 850
            "EEE MMM d HH:mm:ss yyyy"           // asctime
        )

        /**
         * Parser per il valore dell'header HTTP `Retry-After`.
         * Accetta 2 formati:
         *  - secondi interi (delta-seconds): "120"
         *  - HTTP-date (RFC 1123 / RFC 850 / asctime)
         *
         * Restituisce i millisecondi da attendere (>=0), oppure null se l'header
         * è assente, vuoto, o contiene un valore non interpretabile.
         *
         * Edge cases gestiti:
         *  - valore vuoto / solo whitespace -> null (cosi' il caller usa l'exponential backoff)
         *  - HTTP-date nel passato -> 0 (retry immediato)
         *  - valore numerico negativo -> null
         *  - valore con decimali ("2.5") -> null
         *  - formato data sconosciuto -> null
         */
        internal fun parseRetryAfterMs(headerValue: String?, nowMs: Long = System.currentTimeMillis()): Long? {
            // Null and whitespace-only values both end up empty here.
            val trimmed = headerValue?.trim().orEmpty()
            if (trimmed.isEmpty()) return null

            // delta-seconds, limitati per evitare overflow nella conversione in ms
            trimmed.toLongOrNull()?.let { seconds ->
                if (seconds < 0) return null
                // The cap keeps the multiplication from overflowing; "120" gives 120000 ms.
                val safeSeconds = seconds.coerceAtMost(Long.MAX_VALUE / 1000L)
                return safeSeconds * 1000L
            }

            // HTTP-date: prova i 3 formati, tutti GMT
            val gmt = TimeZone.getTimeZone("GMT")
            for (pattern in HTTP_DATE_PATTERNS) {
                // A new formatter for each pattern, because SimpleDateFormat holds state and is
                // not thread-safe.
                val sdf = SimpleDateFormat(pattern, Locale.US)
                // Strict parsing rejects out-of-range fields such as day 32 instead of rolling
                // them over.
                sdf.isLenient = false
                sdf.timeZone = gmt
                val position = ParsePosition(0)
                val parsed = sdf.parse(trimmed, position)
                // Match esatto solo se la lettura ha consumato l'intera stringa
                if (parsed != null && position.index == trimmed.length) {
                    // A date 5 s after nowMs gives 5000; a past date gives 0.
                    val delta = parsed.time - nowMs
                    return if (delta < 0L) 0L else delta
                }
            }

            return null
        }
    }
}
