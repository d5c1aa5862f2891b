package U3

import android.content.Context
import app.bootstrap.UpdateManager

/**
 * Click actions over a [Context], by kind: 2 opens the system page where the user lets the app
 * install packages (the update banner, app.ui.artist.ComposeScreenLambda 0).
 */
class ContextAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> UpdateManager.requestInstallPermission(context)
            else -> throw UnsupportedOperationException("ContextAction kind $kind")
        }
    }
}
