package app.compose.runtime

/** Composer */
typealias Composer = androidx.compose.runtime.Composer
/** MutableState */
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
