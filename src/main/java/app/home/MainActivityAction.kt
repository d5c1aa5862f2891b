/*
 * Wraps activity-level actions behind one no-argument function chosen by a constructor kind. Kind
 * 0 returns the settings view model from the activity's own store, so repeated calls share one
 * instance; every other kind sends the task to the background.
 */
package app.home

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.SettingsViewModel
import app.viewmodel.SettingsViewModelFactory
import com.example.spotifyclone.MainActivity

/**
 * Actions of [MainActivity]. Kind 0 creates the [SettingsViewModel] backed by the
 * app preferences; the other kinds move the task to the back.
 */
class MainActivityAction(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val sharedPreferences = activity.getSharedPreferences("spotify_clone_prefs", Context.MODE_PRIVATE)
                val factory = SettingsViewModelFactory(sharedPreferences)
                // The provider reuses an instance already held in the activity's store, so this
                // factory and its preferences only matter the first time the settings view model
                // is created.
                ViewModelProvider(
                    activity.viewModelStore,
                    factory,
                    activity.defaultViewModelCreationExtras,
                )[SettingsViewModel::class]
            }
            1 -> {
                // Unit is returned so every branch yields a value for the Any result.
                activity.moveTaskToBack(true)
                Unit
            }
            else -> {
                activity.moveTaskToBack(true)
                Unit
            }
        }
    }
}
