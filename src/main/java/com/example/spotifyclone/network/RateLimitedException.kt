package com.example.spotifyclone.network

import java.io.IOException

/**
 * Eccezione per una risposta HTTP 429, con il tempo di attesa in millisecondi
 * prima di riprovare.
 */
class RateLimitedException(
    val retryAfterMs: Long,
    message: String = "Troppe richieste. Riprova tra ${(retryAfterMs / 1000).coerceAtLeast(1)}s."
) : IOException(message)
