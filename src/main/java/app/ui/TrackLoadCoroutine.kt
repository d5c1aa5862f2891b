package app.ui

import app.auth.AuthRepository
import viewmodel.MainViewModel

/**
 * The devices signed in to the account (the profile page's devices dialog), suspending until the
 * backend answers.
 */
suspend fun trackLoadCoroutine(repository: MainViewModel) = AuthRepository.getUserDevices()
