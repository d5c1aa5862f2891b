// Navigator's members as its entry mapping (navigate(entries, …)'s per-entry lambda, CallbackDispatcher case 5) reads them; the protected getState() by reflection.
package T3

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState

/** NavBackStackEntry.destination, read where it may be missing. */
val NavBackStackEntry.O: NavDestination? get() = destination

/** Navigator.navigate(destination, args, navOptions, navigatorExtras), with the destination alone as the call passes it. */
@Suppress("UNCHECKED_CAST")
fun Navigator<*>.c(destination: NavDestination): NavDestination? =
    (this as Navigator<NavDestination>).navigate(destination, null, null, null)

/** Navigator.state (protected). */
fun Navigator<*>.b(): NavigatorState =
    Navigator::class.java.getDeclaredMethod("getState").apply { isAccessible = true }.invoke(this) as NavigatorState

/** NavigatorState.createBackStackEntry(destination, arguments) */
fun NavigatorState.b(destination: NavDestination, arguments: Bundle?): NavBackStackEntry =
    createBackStackEntry(destination, arguments)

/** NavDestination.addInDefaultArgs(args) */
@Suppress("RestrictedApi")
fun NavDestination.a(args: Bundle?): Bundle? = addInDefaultArgs(args)
