package layout

// Readable names the decompiled code gives Compose layout types (Kotlin callers).

/** ContentScale: how an image is scaled into its bounds. */
typealias ScaleMode = androidx.compose.ui.layout.ContentScale
