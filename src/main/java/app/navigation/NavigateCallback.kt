package app.navigation

import androidx.navigation.NavController

/** A screen's close button (the player route's, kind 6): back to the previous screen. */
class NavigateCallback(val navigator: NavController, val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack()
    }
}
