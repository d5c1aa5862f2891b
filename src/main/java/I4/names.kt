package I4

import android.content.Context
import coil3.ImageLoader
import coil3.SingletonImageLoader

// Obfuscated coil3 core names (Kotlin callers).

/** coil3.ImageLoader */
typealias j_2 = ImageLoader

/** SingletonImageLoader: [a] the app's image loader for a context (SingletonImageLoader.get). */
object a_2 {
    @JvmStatic fun a(context: Context): ImageLoader = SingletonImageLoader.get(context)
}
