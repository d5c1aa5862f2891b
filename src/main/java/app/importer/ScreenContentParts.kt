package app.importer

import android.content.Context
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.example.spotifyclone.playback.LoudnessController

// Obfuscated navigation-compose names ScreenContentLambda reads (kinds 0 and 2), and its switch callback.

/** DialogNavigator.Destination */
typealias t_2 = DialogNavigator.Destination

/** ComposeNavigator.Destination */
typealias h_2 = ComposeNavigator.Destination

/** DialogNavigator.Destination.content (internal: reached through [NavContentAccess]) */
val DialogNavigator.Destination.T get() = NavContentAccess.dialogContent(this)

/** ComposeNavigator.Destination.content (internal: reached through [NavContentAccess]) */
val ComposeNavigator.Destination.S get() = NavContentAccess.composableContent(this)

/** NavBackStackEntry.destination */
val NavBackStackEntry.O: NavDestination get() = destination

/** Function4.invoke */
fun <A, B, C, D, R> Function4<A, B, C, D, R>.b(a: A, b: B, c: C, d: D): R = invoke(a, b, c, d)

/**
 * A (Any?) callback over a Context; the kind the loudness panel builds, 2, turns loudness
 * normalisation on or off with the switch's value.
 */
class ContextCallbackLambda(@JvmField val context: Context, @JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            2 -> LoudnessController.setEnabled(context, p1 as Boolean)
            else -> throw IllegalArgumentException("ContextCallbackLambda kind $kind")
        }
        return Unit
    }
}
