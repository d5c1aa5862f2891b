package app.dispatch2

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavigatorProvider
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/**
 * The app's navigator: the NavHost's controller (made by [rememberAppNavigator]), which the
 * routes, screens and effects take. Java callers name the class and call its members; Kotlin
 * callers may also use the NavController extensions below.
 */
open class AppNavigator(context: Context) : NavHostController(context) {
    init {
        // The two navigators a Compose NavHost needs, as rememberNavController adds them.
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }

    /** navigate(route, builder), in the argument order the callers use: options first. */
    fun navigate(options: (NavOptionsBuilder) -> Unit, route: String) {
        navigate(route) { options(this) }
    }

    /** Same as [navigate] with options; the callers use both names. */
    fun navigateWithOptions(options: (NavOptionsBuilder) -> Unit, route: String) {
        navigate(options, route)
    }

    /** Leaves the current destination; false when nothing was popped. */
    fun goBack(): Boolean = popBackStack()

    /** Opens the listening party. */
    fun openParty() {
        navigate("party")
    }

    /** This navigator, under the name the route actions use for the controller. */
    val controller: AppNavigator get() = this

    /** The entries on the back stack, oldest first. */
    val backQueue: List<NavBackStackEntry> get() = currentBackStack.value

    /** Whether this navigator handles system back at all (RouteNavAction 0 reads it). */
    var backHandlingEnabled: Boolean = true
        set(value) {
            field = value
            enableOnBackPressed(value)
        }

    /** Whether back would pop a screen now, kept by RouteNavAction 0; [BackState.onEnabledChanged] hears changes. */
    val backCallback = BackState()

    class BackState {
        var enabled: Boolean = false
        var onEnabledChanged: (() -> Unit)? = null
    }

    companion object {
        /** Opens [route] with no options (the route actions' name for it). */
        @JvmStatic
        fun openRoute(host: AppNavigator, route: String) {
            host.navigate(route)
        }

        /** Opens [route] with no options. */
        @JvmStatic
        fun navigateTo(navigator: AppNavigator, route: String) {
            navigator.navigate(route)
        }
    }
}

/** The names the route actions (RouteNavAction) give the navigator and its parts. */
typealias NavigationHost = AppNavigator
typealias GraphNode = NavGraph
typealias NavigationProvider = NavigatorProvider

/** The app's navigator, kept across recomposition and restored with the saved state. */
@Composable
fun rememberAppNavigator(): AppNavigator {
    val context = LocalContext.current
    return rememberSaveable(
        saver = Saver<AppNavigator, Bundle>(
            save = { it.saveState() },
            restore = { AppNavigator(context).apply { restoreState(it) } },
        ),
    ) { AppNavigator(context) }
}

/** navigate(route, builder), in the argument order the callers use: options first. */
fun NavController.navigate(options: (NavOptionsBuilder) -> Unit, route: String) {
    navigate(route) { options(this) }
}

/** Same as [navigate] with options; the callers use both names. */
fun NavController.navigateWithOptions(options: (NavOptionsBuilder) -> Unit, route: String) {
    navigate(options, route)
}
