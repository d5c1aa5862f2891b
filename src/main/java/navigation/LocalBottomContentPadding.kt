package navigation

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The height the bottom bars (navigation dock and mini player) cover over a screen; lists add it
 * as bottom content padding so their last rows can scroll clear of the bars. The app's content
 * provides it; outside that, nothing is covered.
 */
val LocalBottomContentPadding = compositionLocalOf<Dp> { 0.dp }
