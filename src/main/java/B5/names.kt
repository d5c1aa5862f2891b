package B5

import coil3.compose.AsyncImagePainter

// Obfuscated coil3 compose names (Kotlin callers).

/** An AsyncImagePainter's state transform, (State) -> State (AsyncImagePainter.DefaultTransform's type). */
typealias b_2 = (AsyncImagePainter.State) -> AsyncImagePainter.State
