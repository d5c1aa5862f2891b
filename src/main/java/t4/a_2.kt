package t4

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector

/** Obfuscated helpers merged by R8: ClipKt.clip, an icon getter and CameraX's Logger. */
object a_2 {
    /** cache of a vector built by the app */
    @JvmField var b: ImageVector? = null
    /** Modifier.clip(shape) */
    @JvmStatic fun h(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
    /** Icons.Filled.Person (shown as "Profilo Utente") */
    @JvmStatic fun v(): ImageVector = Icons.Filled.Person
    /** CameraX Logger.isDebugEnabled(tag) */
    @JvmStatic fun l(tag: String): Boolean = androidx.camera.core.Logger.isDebugEnabled(tag)
    /** CameraX Logger.e(tag, message, error) */
    @JvmStatic fun p(tag: String, message: String, error: Throwable) = androidx.camera.core.Logger.e(tag, message, error)
    /** CameraX Logger.w(tag, message) */
    @JvmStatic fun V(tag: String, message: String) = androidx.camera.core.Logger.w(tag, message)
}
