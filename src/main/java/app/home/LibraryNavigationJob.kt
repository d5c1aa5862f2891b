package app.home

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

private class LibraryNavigationJob(
    private val destination: String?,
    private val navigator: NavController,
    private val loggedIn: MutableState<Boolean>,
    private val sessionReady: MutableState<Boolean>,
) {
    suspend fun run() {
        if (loggedIn.value == false || !sessionReady.value) return
        // Only home and search redirect, and a null destination does nothing.
        if (destination != "home" && destination != "search") return
        // Mode 0 adds the pop-to-start single-top options.
        navigator.navigate("library", NavigationAction(navigator, 0))
    }
}
