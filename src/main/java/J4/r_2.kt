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
    /** AsyncImageModelEqualityDelegate.Default: the model equality the image state is built with. */
    @JvmStatic val b: coil3.compose.AsyncImageModelEqualityDelegate get() = coil3.compose.AsyncImageModelEqualityDelegate.Default

    /**
     * coil3's SubcomposeAsyncImage over an image state ([s_2]: model and image loader), with the
     * caller's composer; [content] is the content lambda (a ComposableLambda over [E_2]) run in the
     * image's scope. The call sites' $changed and $default leave filterQuality and clipToBounds at
     * their defaults.
     */
    @JvmStatic
    fun d(
        state: s_2, contentDescription: String?, modifier: Modifier?, transform: B5.b_2?, onState: ((coil3.compose.AsyncImagePainter.State) -> Unit)?,
        alignment: androidx.compose.ui.Alignment?, contentScale: ContentScale?, content: Any?, c: Composer, changed: Int, default: Int,
    ) {
        app.ui.screens.runWith(c) {
            coil3.compose.SubcomposeAsyncImage(
                model = state.model,
                contentDescription = contentDescription,
                imageLoader = state.imageLoader,
                modifier = modifier ?: Modifier,
                transform = transform ?: coil3.compose.AsyncImagePainter.DefaultTransform,
                onState = onState,
                alignment = alignment ?: androidx.compose.ui.Alignment.Center,
                contentScale = contentScale ?: ContentScale.Fit,
            ) {
                v0.ucast<(Any?, Composer, Int) -> Unit>(content)(this, androidx.compose.runtime.currentComposer, 0)
            }
        }
    }
}
