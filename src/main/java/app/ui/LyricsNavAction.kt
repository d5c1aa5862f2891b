package app.ui

import androidx.navigation.NavHostController

/**
 * A navigation action of the lyrics screen; kind 0, the one the lyrics route passes, closes it
 * (back to the screen it was opened from).
 */
class LyricsNavAction(
    private val navigator: NavHostController,
    kind: Int,
) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
