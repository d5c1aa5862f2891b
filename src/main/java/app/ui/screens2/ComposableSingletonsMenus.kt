package app.ui.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The fixed content of DevicesSectionContent's default-variant text button, whose click
 * ([StateCallback]) closes the panel: "Chiudi", as the first commit's close buttons read.
 */
object ComposableSingletonsMenus {
    @JvmField
    val buttonContent: Function3<RowScope, Composer, Int, Unit> = run {
        val content: @Composable RowScope.() -> Unit = { Text("Chiudi") }
        slot(content)
    }

    // An unchecked generic cast: Kotlin's checked cast to a function type tests the arity, which a
    // ComposableLambda does not report.
    @Suppress("UNCHECKED_CAST")
    private fun <T> slot(content: Any): T = content as T
}
