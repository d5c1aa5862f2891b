package J4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/**
 * Obfuscated coil3.compose AsyncImage(model, contentDescription, modifier) with the caller's
 * composer. The call sites' $changed marks the contentScale slot as a constant that R8 dropped
 * from the signature; the app shows covers and avatars cropped to their boxes (ContentScale.Crop).
 */
object r_2 {
    @JvmStatic
    fun b(model: Any?, contentDescription: String?, modifier: Modifier?, c: Composer, changed: Int, default: Int) {
        app.ui.screens.runWith(c) {
            AsyncImage(
                model = model,
                contentDescription = contentDescription,
                modifier = if (default and 0x4 == 0 && modifier != null) modifier else Modifier,
                contentScale = ContentScale.Crop,
            )
        }
    }
}
