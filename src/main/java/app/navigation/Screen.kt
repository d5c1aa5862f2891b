package app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LibraryMusic
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

/** The main destinations of the bottom dock: the nav graph's route, the label and the icon. */
sealed class Screen(val route: String, val title: String, val icon: ImageVector) {
    object Home : Screen("home", "Home", Icons.Filled.Home)
    object Search : Screen("search", "Cerca", Icons.Filled.Search)
    object Library : Screen("library", "Libreria", Icons.Filled.LibraryMusic)
}
