/*
 * Suspends while collecting session events until the calling coroutine is cancelled.
 */
package app.viewmodel

import app.core.AppServices

internal suspend fun ObserveSessionJob(viewModel: MusicViewModel) {
    AppServices.sessionEvents.collect {
    }
}
