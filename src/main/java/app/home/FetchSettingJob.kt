/*
 * Reads a setting by key from AuthRepository and returns its value unchanged.
 */
package app.home

import app.auth.AuthRepository
import app.viewmodel.MainViewModel

private class FetchSettingJob(
    private val repository: MainViewModel,
) {
    var label = 0

    suspend fun run(key: String): Any? {
        label = 1
        return AuthRepository.fetchSetting(key)
    }
}
