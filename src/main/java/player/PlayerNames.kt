package player

import app.viewmodel.MainViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The controls' view model: the app's [MainViewModel] (prefs, context, playTrack). */
typealias PlayerViewModel = MainViewModel

/**
 * The player's switch settings as the controls change them: volume normalisation, and every
 * switch by its index ([BooleanSettingUpdate]).
 */
class PlayerController {
    val volumeNormalizationState = MutableStateFlow(true)

    val switches = MutableStateFlow<Map<Int, Boolean>>(emptyMap())

    fun update(change: BooleanSettingUpdate) = switches.update(change)
}

/** Sets switch [index] to [enabled] (0: volume normalisation). */
class BooleanSettingUpdate(val enabled: Boolean, val index: Int) : (Map<Int, Boolean>) -> Map<Int, Boolean> {
    override fun invoke(current: Map<Int, Boolean>): Map<Int, Boolean> = current + (index to enabled)
}

/** The application context the view model was bound to ([MainViewModel.appContext]). */
val MainViewModel.context: android.content.Context? get() = appContext
