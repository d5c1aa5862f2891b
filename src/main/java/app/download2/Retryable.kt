/*
 * Download attempt result that carries a message when retrying is allowed.
 */
package app.download2

data class Retryable(val message: String) : DownloadAttemptResult
