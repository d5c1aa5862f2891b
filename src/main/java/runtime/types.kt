package runtime

// Readable names the decompiled code gives Compose runtime types (Kotlin callers).

/** Composer */
typealias Composer = androidx.compose.runtime.Composer
typealias UiComposer = androidx.compose.runtime.Composer
/** ProvidableCompositionLocal */
typealias CompositionLocalKey = androidx.compose.runtime.ProvidableCompositionLocal<Any?>
