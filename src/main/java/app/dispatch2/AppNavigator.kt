package app.dispatch2

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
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

    companion object {
        /** Opens [route] with no options. */
        @JvmStatic
        fun navigateTo(navigator: AppNavigator, route: String) {
            navigator.navigate(route)
        }
    }
}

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

/** Leaves the current destination; false when nothing was popped. */
fun NavController.goBack(): Boolean = popBackStack()

/** Opens the listening party. */
fun NavController.openParty() {
    navigate("party")
}
