package t4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

/** Obfuscated helpers merged by R8: ClipKt.clip and an icon getter. */
object a_2 {
    /** cache of a vector built by the app */
    @JvmField var b: ImageVector? = null
    /** Modifier.clip(shape) */
    @JvmStatic fun h(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
    /** Icons.Filled.Person (shown as "Profilo Utente") */
    @JvmStatic fun v(): ImageVector = Icons.Filled.Person
}
