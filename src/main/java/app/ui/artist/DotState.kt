package app.ui.artist

import androidx.compose.runtime.State

/** The animated height (in dp) of one bar of the playing indicator. */
typealias DotState = State<Float>
