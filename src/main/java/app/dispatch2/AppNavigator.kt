package app.dispatch2

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * The app's navigator is the NavHost's controller: AppNavGraph hands its NavHostController to
 * the routes that take an AppNavigator, and they pass it on as a NavController.
 */
typealias AppNavigator = NavHostController

/** navigate(route, builder), in the argument order the callers use: options first. */
fun NavController.navigate(options: (NavOptionsBuilder) -> Unit, route: String) {
    navigate(route) { options(this) }
}

/** Same as [navigate] with options; the callers use both names. */
fun NavController.navigateWithOptions(options: (NavOptionsBuilder) -> Unit, route: String) {
    navigate(options, route)
}

/** Leaves the current destination; false when nothing was popped. */
fun NavController.goBack(): Boolean = popBackStack()

/** Opens the listening party. */
fun NavController.openParty() {
    navigate("party")
}
