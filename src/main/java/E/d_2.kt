package E

import android.view.View
import androidx.compose.ui.platform.coreshims.ViewCompatShims

/** Obfuscated ViewCompatShims.Api30Impl: [j] marks the view important for content capture. */
object d_2 {
    @JvmStatic fun j(view: View) =
        ViewCompatShims.setImportantForContentCapture(view, ViewCompatShims.IMPORTANT_FOR_CONTENT_CAPTURE_YES)
}
