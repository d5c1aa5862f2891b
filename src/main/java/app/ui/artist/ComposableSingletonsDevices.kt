package app.ui.artist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The fixed content of DevicesSectionContent variant 0's text button, whose click
 * (U3.ShuffleIconsHelper) closes the devices panel: "Chiudi", as the first commit's close buttons read.
 */
object ComposableSingletonsDevices {
    @JvmField
    val buttonContent: Function3<RowScope, Composer, Int, Unit> = run {
        val content: @Composable RowScope.() -> Unit = { Text("Chiudi") }
        slot(content)
    }
}

// An unchecked generic cast for the composable-lambda slot holders: Kotlin's checked cast to a
// function type tests the arity, which a ComposableLambda does not report.
@Suppress("UNCHECKED_CAST")
internal fun <T> slot(content: Any): T = content as T
