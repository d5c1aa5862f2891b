package Z7

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Obfuscated merged statics: navigation-compose's createNavController (n) and material icons
 * (A MusicNote placeholder for missing artwork, B Star for the Pro badge and perks), and ZXing's
 * QR encoder (s: the 340 x 340 matrix the party QR bitmap is drawn from) and Reorderable's drag
 * handle (r).
 */
object a_2 {
    /** A NavHostController with the Compose and dialog navigators, as rememberNavController makes it. */
    @JvmStatic fun n(context: Context): NavHostController = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }

    /** Reorderable's `scope.draggableHandle()` on [modifier]; the app calls it with every optional
     *  argument defaulted (mask 15: enabled, interactionSource, onDragStarted, onDragStopped). */
    @JvmStatic fun r(scope: ReorderableCollectionItemScope, modifier: Modifier, @Suppress("UNUSED_PARAMETER") a: Any?,
                     @Suppress("UNUSED_PARAMETER") b: Any?, @Suppress("UNUSED_PARAMETER") mask: Int): Modifier =
        with(scope) { modifier.draggableHandle() }

    /** QRCodeWriter().encode(content, QR_CODE, 340, 340) */
    @JvmStatic fun s(content: String): o7.b_2 = o7.b_2(QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 340, 340))

    @JvmStatic fun A(): ImageVector = Icons.Filled.MusicNote
    @JvmStatic fun B(): ImageVector = Icons.Filled.Star
    /** the icon beside "Duplica Playlist" in the playlist menu */
    @JvmStatic fun v(): ImageVector = Icons.Filled.ContentCopy
}
