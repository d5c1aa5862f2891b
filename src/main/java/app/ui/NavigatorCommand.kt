package app.ui

import app.dispatch2.AppNavigator

/** The genre page's back button (NavComposable, kind 3): back to the previous screen. */
class NavigatorCommand(val navigator: AppNavigator, val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.goBack()
    }
}
