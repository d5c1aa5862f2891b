package J4

import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest

// Obfuscated coil3.compose.AsyncImagePainter.
typealias p_2 = AsyncImagePainter

/** The painter's current request (its input's request), read through `.value`. */
val AsyncImagePainter.d0: Lazy<ImageRequest> get() = lazyOf(input.value.request)
