/*
 * Runs the view model's sync and returns once that call completes.
 */
package app.home

import android.content.Context
import app.viewmodel.MainViewModel

private class ResumeSyncJob(
    private val repository: MainViewModel,
    private val context: Context,
) {
    var label = 0

    suspend fun run() {
        label = 1
        repository.sync()
    }
}
