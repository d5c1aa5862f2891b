package app.ui

import app.auth.AuthRepository
import viewmodel.MainViewModel

/**
 * Signs the device with id [artistId] out of the account (the profile page's devices dialog),
 * suspending until the backend answers.
 */
suspend fun idLoadCoroutine(artistId: String, repository: MainViewModel) = AuthRepository.removeUserDevice(artistId)
