package T3

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import app.util.reflect.declaredField as field

// Navigation internals as the merged dispatch block reads them (navigation 2.8 keeps them as
// private fields of the public classes; reached by name).

/** NavController's state holder (the controller itself in this navigation version). */
val NavController.b: NavController get() = this

/** NavController.lifecycleOwner */
var NavController.n: LifecycleOwner?
    get() = field(NavController::class.java, "lifecycleOwner").get(this) as LifecycleOwner?
    set(v) { field(NavController::class.java, "lifecycleOwner").set(this, v) }

/** NavController.lifecycleObserver (moves the back stack's lifecycle with the owner's). */
val NavController.r: LifecycleObserver
    get() = field(NavController::class.java, "lifecycleObserver").get(this) as LifecycleObserver

/** NavController.currentBackStackEntry */
fun NavController.g(): NavBackStackEntry? = currentBackStackEntry

/** NavController.graph */
fun NavController.h(): NavGraph = graph

/** NavBackStackEntry.destination */
val NavBackStackEntry.P: NavDestination get() = destination

/** The destination's own data (the destination itself here); [a] its id. */
val NavDestination.O: NavDestination get() = this
val NavDestination.a: Int get() = id

/** NavOptionsBuilder's NavOptions.Builder. */
val NavOptionsBuilder.a: NavOptions.Builder
    get() = field(NavOptionsBuilder::class.java, "builder").get(this) as NavOptions.Builder

/** NavOptions.Builder enter / exit animation. */
var NavOptions.Builder.e: Int
    get() = field(NavOptions.Builder::class.java, "enterAnim").getInt(this)
    set(v) { setEnterAnim(v) }
var NavOptions.Builder.f: Int
    get() = field(NavOptions.Builder::class.java, "exitAnim").getInt(this)
    set(v) { setExitAnim(v) }

/** NavOptionsBuilder.popUpToId, inclusive and saveState of the pop-up. */
var NavOptionsBuilder.d: Int
    get() = popUpToId
    set(v) { popUpTo(v) {} }
var NavOptionsBuilder.f: Boolean
    get() = field(NavOptionsBuilder::class.java, "inclusive").getBoolean(this)
    set(v) { field(NavOptionsBuilder::class.java, "inclusive").setBoolean(this, v) }
var NavOptionsBuilder.g: Boolean
    get() = field(NavOptionsBuilder::class.java, "saveState").getBoolean(this)
    set(v) { field(NavOptionsBuilder::class.java, "saveState").setBoolean(this, v) }

/** NavigatorState.backStackLock */
val androidx.navigation.NavigatorState.a: java.util.concurrent.locks.ReentrantLock
    get() = field(androidx.navigation.NavigatorState::class.java, "backStackLock").get(this) as java.util.concurrent.locks.ReentrantLock

/** NavigatorState._backStack (the writable flow behind backStack) */
@Suppress("UNCHECKED_CAST")
val androidx.navigation.NavigatorState.b: kotlinx.coroutines.flow.MutableStateFlow<List<NavBackStackEntry>>
    get() = field(androidx.navigation.NavigatorState::class.java, "_backStack").get(this) as kotlinx.coroutines.flow.MutableStateFlow<List<NavBackStackEntry>>

/** The entry's argument holder (the entry itself here); [a] its arguments. */
val NavBackStackEntry.U: NavBackStackEntry get() = this
fun NavBackStackEntry.a(): android.os.Bundle? = arguments
