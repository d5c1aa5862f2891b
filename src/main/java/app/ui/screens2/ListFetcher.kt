/*
 * Returns AuthRepository.getUserDevices(), or an empty list when source is null or that call gives
 * null.
 */
package app.ui.screens2

import app.auth.AuthRepository
import app.viewmodel.MainViewModel

class ListFetcher(
    private val source: MainViewModel?
) {
    suspend fun fetch(): List<Any?> {
        if (source == null) {
            return emptyList()
        }
        val devices = AuthRepository.getUserDevices()
        return devices ?: emptyList()
    }
}
