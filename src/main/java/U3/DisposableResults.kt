package U3

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator

/** ComposeNavigator */
typealias i_2 = ComposeNavigator

/** A DisposableEffect result with nothing to undo. */
class K_2 : DisposableEffectResult {
    override fun dispose() = Unit
}

/**
 * DisposableEffect results, by kind: 12 removes the observer (b) from the owner's (a) lifecycle;
 * 1 completes the transition of every entry still visible (a: the entries, b: the navigator);
 * 13 gives the graphics layer (b) back to the graphics context (a).
 */
class s_2(private val kind: Int, private val a: Any?, private val b: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            12 -> (a as LifecycleOwner).lifecycle.removeObserver(b as LifecycleObserver)
            1 -> for (entry in (a as State<*>).value as Iterable<*>) (b as ComposeNavigator).onTransitionComplete(entry as NavBackStackEntry)
            13 -> (a as androidx.compose.ui.graphics.GraphicsContext).releaseGraphicsLayer(b as androidx.compose.ui.graphics.layer.GraphicsLayer)
        }
    }
}

/** DialogNavigator */
typealias u_2 = androidx.navigation.compose.DialogNavigator

/** DialogNavigator.popBackStack(popUpTo, savedState): closes the dialog entry and those above it. */
fun androidx.navigation.compose.DialogNavigator.e(popUpTo: NavBackStackEntry, savedState: Boolean) =
    popBackStack(popUpTo, savedState)
