package app.ui.screens2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Labels of the lyrics sync calibration buttons, in the steps SyncOffsetAction applies. */
object SyncOffsetLabels {
    @JvmField val decreaseLarge: @Composable () -> Unit = { Text("-0.5s") }
    @JvmField val decreaseSmall: @Composable () -> Unit = { Text("-0.1s") }
    @JvmField val reset: @Composable () -> Unit = { Text("Reset") }
    @JvmField val increaseSmall: @Composable () -> Unit = { Text("+0.1s") }
    @JvmField val increaseLarge: @Composable () -> Unit = { Text("+0.5s") }
}
