package compose.platform

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext

/**
 * compose-ui's AndroidCompositionLocals_androidKt facade as Kotlin code names it (Kotlin can't
 * reach a facade class by name): its obfuscated [b] is LocalContext.
 */
object AndroidCompositionLocals_androidKt {
    val b: ProvidableCompositionLocal<Context> get() = LocalContext
}
