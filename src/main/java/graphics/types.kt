package graphics

// Readable names the decompiled code gives Compose graphics types (Kotlin callers).

/** ColorFilter applied to an image. */
typealias ColorFilter = androidx.compose.ui.graphics.ColorFilter
