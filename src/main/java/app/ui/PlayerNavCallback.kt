package app.ui

import androidx.navigation.NavController
import app.viewmodel.MainViewModel

/** The player's header buttons, by kind: 0 opens the play queue, 1 the lyrics of the track playing. */
class PlayerNavCallback(val viewModel: MainViewModel, val navigator: NavController, val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.navigate(if (kind == 0) "queue" else "lyrics")
    }
}
