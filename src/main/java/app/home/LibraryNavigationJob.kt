/*
 * While offline mode is on, moves the user from the home or search route to the library.
 * OfflineModeEffect shows the offline notice when the mode turns on. It reruns a
 * LibraryNavigationJob on every route or mode change, so each visit to those two routes is
 * redirected.
 */
package app.home

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController

private class LibraryNavigationJob(
    private val destination: String?,
    private val navigator: NavController,
    private val loggedIn: MutableState<Boolean>,
    private val sessionReady: MutableState<Boolean>,
) {
    suspend fun run() {
        // The first flag mirrors the offline mode setting, so with offline mode off nothing
        // happens.
        if (loggedIn.value == false || !sessionReady.value) return
        if (destination != "home" && destination != "search") return
        // Mode 0 of NavigationAction sets the pop-to-start, single-top and restore options for
        // this navigation.
        navigator.navigate("library", NavigationAction(navigator, 0))
    }
}

/** The offline mode setting: its notice ([OfflineModeNotifier]) and [LibraryNavigationJob] while it is on. */
@Composable
internal fun OfflineModeEffect(route: String?, navigator: NavController, offlineMode: Boolean, messenger: SnackbarHostState) {
    val enabled = remember { mutableStateOf(offlineMode) }.apply { value = offlineMode }
    val signedIn = remember { mutableStateOf(true) }
    LaunchedEffect(offlineMode) { if (offlineMode) OfflineModeNotifier(messenger).invoke(this) }
    LaunchedEffect(route, offlineMode) { LibraryNavigationJob(route, navigator, enabled, signedIn).run() }
}
