package graphics

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

/** compose's Path factory as the decompiled calls name it (an AndroidPath). */
object PathFactory {
    fun create(): Path = Path()
}

/** The platform path under a compose Path (AndroidPath's internalPath). */
val Path.path: android.graphics.Path
    get() = asAndroidPath()
