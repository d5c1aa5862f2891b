package J4

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.staticCompositionLocalOf
import coil3.ImageLoader
import coil3.compose.AsyncImageModelEqualityDelegate
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope

// Obfuscated coil3 compose names of SubcomposeAsyncImage, as the compiled avatar code calls them.

/** AsyncImageModelEqualityDelegate */
typealias y_2 = AsyncImageModelEqualityDelegate

/**
 * The image state SubcomposeAsyncImage builds (model, model equality, image loader): coil3's
 * AsyncImageState, which coil keeps internal, so its three values are held here.
 */
class s_2(@JvmField val model: Any?, modelEqualityDelegate: AsyncImageModelEqualityDelegate, @JvmField val imageLoader: ImageLoader)

/** AsyncImagePainter.DefaultTransform (`p_2.f0`) */
val AsyncImagePainter.Companion.f0: (AsyncImagePainter.State) -> AsyncImagePainter.State get() = DefaultTransform

/** The image loader handed down the composition ([a]); none is provided, so callers take the app's singleton. */
object z {
    @JvmField val a = staticCompositionLocalOf<ImageLoader?> { null }
}

/** A default of coil3.size read beside the image state ([b]: Scale.FILL, guess: the callers never read it). */
object G_2 {
    @JvmField val b: U4.e_2 = coil3.size.Scale.FILL
}

/**
 * coil3's contentOf(loading, success, error) as the merged content class: kind 0 draws [loading]
 * while the image loads and [error] when it fails (each a (scope, state) composable), the image
 * itself otherwise; kind 8 is the lyrics share bar ([shareBar]).
 */
class E_2(@JvmField val kind: Int, @JvmField val loading: Any?, @JvmField val error: Any?) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val c = composer as Composer
        if (kind == 8) return shareBar(c)
        if (kind != 0) return
        val imageScope = scope as SubcomposeAsyncImageScope
        app.ui.screens.runWith(c) {
            val slot = when (val state = imageScope.painter.state.collectAsState().value) {
                is AsyncImagePainter.State.Loading -> loading?.let { it to state }
                is AsyncImagePainter.State.Error -> error?.let { it to state }
                else -> null
            }
            if (slot != null) {
                v0.ucast<(Any?, Any?, Composer, Int) -> Unit>(slot.first)(imageScope, slot.second, androidx.compose.runtime.currentComposer, 0)
            } else {
                imageScope.SubcomposeAsyncImageContent()
            }
        }
    }
}

/**
 * E_2 kind 8: the lyrics share bar, a button labelled by ComposeScreenLambda 8 ("Condividi N versi"
 * over the selected lines, [E_2.error]) that shows the share sheet ([E_2.loading], set to true).
 */
@Suppress("UNCHECKED_CAST")
private fun E_2.shareBar(composer: Composer) = app.ui.screens.runWith(composer) {
    val showSheet = loading as androidx.compose.runtime.MutableState<Boolean>
    androidx.compose.material3.Button(
        onClick = { showSheet.value = true },
        colors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = app.theme.accentColor()),
    ) {
        app.ui.artist.ComposeScreenLambda(8, error).invoke(this, androidx.compose.runtime.currentComposer, 0)
    }
}
