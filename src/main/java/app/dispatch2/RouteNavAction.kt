/*
 * Runs one of many navigation actions, picked by the index fixed at construction, each time it is
 * invoked. Index 0 works out again whether the host's back callback should be on and then tells
 * its listener. Index 1 returns the controller's navigator provider. Every other index opens a
 * fixed route, navigates with a builder, or goes back. Only index 1 returns something other than
 * Unit.
 */
package app.dispatch2

import android.net.Uri
import app.bootstrap.MultiActionFunction
import app.compose.ComposeHelpers
import app.home.NavigationAction

class RouteNavAction(
    private val host: NavigationHost,
    private val index: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val holder = host.backCallback
                val flag = host.backHandlingEnabled
                var value = false
                // When back handling is off, the callback is always switched off, whatever the
                // stack holds.
                if (flag) {
                    val stack = host.controller.backQueue
                    // Back handling is only needed with more than one non-graph entry on the stack
                    val count = stack.count { it.destination !is GraphNode }
                    // For example, a graph node followed by two screens gives a count of 2, so the
                    // callback is turned on.
                    value = count > 1
                }
                holder.enabled = value
                val function = holder.onEnabledChanged
                // The listener runs after the new state is stored and is skipped when none is set.
                function?.invoke()
            }
            1 -> {
                val str = host.controller.navigatorProvider
                return str
            }
            2 -> host.navigate(MultiActionFunction(26), "party")
            3 -> host.navigate(MultiActionFunction(27), "player")
            4 -> NavigationHost.openRoute(host, "profile")
            5 -> host.navigate(NavigationAction(host, 5), "search")
            6 -> NavigationHost.openRoute(host, "community")
            7 -> NavigationHost.openRoute(host, "settings")
            8 -> {
                // The ID is encoded before it is added as a path segment of the playlist_detail
                // route.
                val encode = Uri.encode("sonora_local_audio")
                NavigationHost.openRoute(host, ComposeHelpers.concat("playlist_detail/", encode))
            }
            9 -> {
                val encode = Uri.encode("sonora_downloads")
                NavigationHost.openRoute(host, ComposeHelpers.concat("playlist_detail/", encode))
            }
            10 -> NavigationHost.openRoute(host, "liked_songs")
            11 -> NavigationHost.openRoute(host, "settings")
            12 -> NavigationHost.openRoute(host, "profile")
            13 -> NavigationHost.openRoute(host, "playlist_import")
            14, 15 -> host.goBack()
            16 -> NavigationHost.openRoute(host, "listening_stats")
            17 -> NavigationHost.openRoute(host, "community")
            18, 19, 20, 21, 22, 23, 24, 25 -> host.goBack()
            26 -> NavigationHost.openRoute(host, "playlist_import")
            27 -> host.goBack()
            28 -> NavigationHost.openRoute(host, "lyrics")
            else -> NavigationHost.openRoute(host, "queue")
        }
        return Unit
    }
}
