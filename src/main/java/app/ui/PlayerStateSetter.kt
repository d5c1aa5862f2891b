/*
 * One callback class serves five settings, and its index picks the setting. Each branch casts the
 * argument, writes it into the matching state on the settings view model, then launches a separate
 * task in that view model's scope with the same value. A wrong argument type for the chosen index
 * throws ClassCastException at the cast.
 */
package app.ui

import app.theme.UserSession
import app.viewmodel.CallbackDispatcher
import app.viewmodel.DataAction
import app.viewmodel.SettingsPersister
import app.viewmodel.SettingsViewModel

internal class PlayerStateSetter(
    private val playerViewModel: SettingsViewModel,
    private val index: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // Index 0 expects a UserSession for the visual profile.
                val session = p1 as UserSession
                playerViewModel.visualProfileState.value =
                    session
                playerViewModel.launchInScope(CallbackDispatcher(0, session))
            }

            1 -> {
                // Index 1 expects the download quality as a String.
                val quality = p1 as String
                playerViewModel.downloadQualityState.value =
                    quality
                playerViewModel.launchInScope(DataAction(quality, 0))
            }

            // Indexes 2 and 3 both take a Boolean and use SettingsPersister with codes 3 and 2.
            2 -> {
                val autoDownload = p1 as Boolean
                playerViewModel.autoDownloadState.value =
                    autoDownload
                playerViewModel.launchInScope(SettingsPersister(autoDownload, 3))
            }

            3 -> {
                val wifiOnly = p1 as Boolean
                playerViewModel.wifiOnlyState.value =
                    wifiOnly
                playerViewModel.launchInScope(SettingsPersister(wifiOnly, 2))
            }

            else -> {
                val dataSaver = p1 as Boolean
                playerViewModel.dataSaverState.value =
                    dataSaver
                playerViewModel.launchInScope(SettingsPersister(dataSaver, 1))
            }
        }
    }
}
