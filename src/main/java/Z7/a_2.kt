package Z7

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator

/**
 * Obfuscated merged statics: navigation-compose's createNavController (n) and material icons
 * (A MusicNote placeholder for missing artwork, B Star for the Pro badge and perks).
 */
object a_2 {
    /** A NavHostController with the Compose and dialog navigators, as rememberNavController makes it. */
    @JvmStatic fun n(context: Context): NavHostController = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }

    @JvmStatic fun A(): ImageVector = Icons.Filled.MusicNote
    @JvmStatic fun B(): ImageVector = Icons.Filled.Star
}
