package app.compose.runtime

/** Composer */
typealias Composer = androidx.compose.runtime.Composer
/** A callback taking a plain int (the selected tab of SelectTabAction). */
fun interface IntCallback { fun invoke(value: Int) }
