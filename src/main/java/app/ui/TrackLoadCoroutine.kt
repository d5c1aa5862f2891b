package app.ui

import data.MusicRepository
import viewmodel.MainViewModel

/**
 * Hands straight to MusicRepository, suspending until refresh returns.
 */
suspend fun trackLoadCoroutine(repository: MainViewModel) = MusicRepository.refresh()
