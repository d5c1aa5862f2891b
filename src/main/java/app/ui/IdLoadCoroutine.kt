package app.ui

import data.MusicRepository
import viewmodel.MainViewModel

/**
 * Loads artistId through MusicRepository, suspending until loadById returns.
 */
suspend fun idLoadCoroutine(artistId: String, repository: MainViewModel) = MusicRepository.loadById(artistId)
