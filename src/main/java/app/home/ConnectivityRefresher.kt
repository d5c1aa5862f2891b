/*
 * Rechecks license activation on demand: each refresh call asks LicenseManager for the current
 * state, stores it in the view model's licenseActivated, then calls onLicenseChecked.
 */
package app.home

import android.content.Context
import app.viewmodel.MainViewModel
import license.LicenseManager

class ConnectivityRefresher(viewModel: MainViewModel, context: Context) {
    val viewModel: MainViewModel
    val context: Context
    
    fun refresh() {
        val isActivated = LicenseManager.isActivated(context)
        viewModel.licenseActivated.value = isActivated
        viewModel.onLicenseChecked(context)
    }
    
    init {
        this.viewModel = viewModel
        this.context = context
    }
}
