/*
 * Holds a DownloadCoordinator in a ViewModel, so it survives configuration changes.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.download2.DownloadCoordinator

class DownloadCoordinatorViewModel(val downloadCoordinator: DownloadCoordinator) : ViewModel()
