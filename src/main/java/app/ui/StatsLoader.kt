package app.ui

import app.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the saved listening stats of the signed-in user into [MainViewModel.stats] (off the main thread). */
internal suspend fun loadStats(vm: MainViewModel) {
    withContext(Dispatchers.IO) { vm.statsTracker.loadStats() }
}
