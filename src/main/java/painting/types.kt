package painting

// Readable names the decompiled code gives Compose painting types (Kotlin callers).

/** Painter: what Image draws. */
typealias ImagePainter = androidx.compose.ui.graphics.painter.Painter
