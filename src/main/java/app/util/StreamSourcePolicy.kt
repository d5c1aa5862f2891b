package app.util

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * How long a resolved stream URL may be reused (StreamUrlCache): a fixed age limit, and the
 * expiry a service writes into the URL itself (`expire=` in epoch seconds).
 */
object StreamSourcePolicy {
    // Four hours, the age after which the party prefetch also resolves a track again.
    private const val MAX_AGE_MS = 4 * 60 * 60 * 1000L

    fun cacheMaxAgeMs(url: String): Long = MAX_AGE_MS

    /** True when the URL carries an `expire` time that has passed. */
    fun isExpiredByServiceParameters(url: String, nowMs: Long = System.currentTimeMillis()): Boolean {
        val expireSeconds = url.toHttpUrlOrNull()?.queryParameter("expire")?.toLongOrNull() ?: return false
        return expireSeconds * 1000L <= nowMs
    }
}
