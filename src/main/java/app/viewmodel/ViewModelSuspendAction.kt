/*
 * Runs the view model's cloud sync under its lock and returns that call's result.
 */
package app.viewmodel

suspend fun ViewModelSuspendAction(viewModel: MainViewModel): Any? {
    return viewModel.cloudSync.runSyncUnderLock()
}
