package T3

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.PopUpToBuilder

// Obfuscated androidx.navigation names (one delegate per name; members as the call sites use them).
typealias A_2 = NavController
typealias j_2 = NavBackStackEntry
typealias D_2 = NavOptions
typealias w_2 = NavDestination
typealias H_2<D> = Navigator<D>
typealias G_2 = Navigator.Name
typealias x_2 = NavGraph
typealias E_2 = NavOptionsBuilder
typealias J_2 = PopUpToBuilder
typealias n_2 = NavigatorState
typealias u_2 = NavDeepLink

/** NavBackStackEntry.id */
val NavBackStackEntry.S: String get() = id

/** NavController.popBackStack() */
fun NavController.c(): Boolean = popBackStack()

/** NavController.navigate(route) as a static call (`A_2.b(controller, route)`). */
fun NavController.Companion.b(controller: NavController, route: String) = controller.navigate(route)

/** PopUpToBuilder.inclusive / saveState */
var PopUpToBuilder.a: Boolean
    get() = inclusive
    set(v) { inclusive = v }
var PopUpToBuilder.b: Boolean
    get() = saveState
    set(v) { saveState = v }

/** NavDestination.hierarchy and NavGraph.findStartDestination(). */
object i_2 {
    @JvmStatic fun c(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy
    @JvmStatic fun a(graph: NavGraph): NavDestination = graph.findStartDestination()
}

/**
 * The route actions ([app.dispatch2.RouteNavAction]: 15 back, 16 listening stats, 17 community)
 * for a controller the caller holds as NavController; the app's controller is the AppNavigator.
 */
fun l(navController: NavController, index: Int) =
    app.dispatch2.RouteNavAction(navController as app.dispatch2.AppNavigator, index)

/** app.dispatch2.ActionDispatcher, the merged one-argument lambdas (27: a lyrics line's selection toggled). */
typealias m_2 = app.dispatch2.ActionDispatcher
