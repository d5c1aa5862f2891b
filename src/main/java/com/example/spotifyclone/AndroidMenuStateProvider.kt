package com.example.spotifyclone

import app.viewmodel.MainViewModel
import app.viewmodel.SettingsViewModel
import app.viewmodel.SettingsViewModelFactory

/**
 * MainActivity's settings view model, made on first use from the preferences of the
 * main view model ([mainViewModel] is read only then). MainActivityContent reads its visual
 * profile and hands it to the screens.
 */
class AndroidMenuStateProvider(private val mainViewModel: () -> MainViewModel) : Lazy<SettingsViewModel> {
    private var cached: SettingsViewModel? = null

    override val value: SettingsViewModel
        get() = cached ?: SettingsViewModelFactory(mainViewModel().prefs)
            .create(SettingsViewModel::class.java)
            .also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
