package app.download2

/** Outcome of downloading a track from one candidate URL. */
sealed interface DownloadAttemptResult

/** The names TrackDownloadCoroutine matches an attempt's outcome by. */
object DownloadResult {
    /** The encrypted file was written completely. */
    object Success : DownloadAttemptResult

    typealias Retryable = app.download2.Retryable

    typealias PermanentFailure = app.download2.PermanentFailure
}
