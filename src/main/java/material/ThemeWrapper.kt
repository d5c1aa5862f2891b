package material

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.LocalHapticFeedback

/**
 * MaterialTheme(colorScheme, shapes, typography, content) for Java callers: the colour scheme,
 * shapes (material3's when null) and typography around [content]; the same colours are also
 * provided as AppThemeColors through LocalColorScheme.key, and LocalHapticFeedback as the b1.a_2
 * the decompiled code casts it to.
 */
object ThemeWrapper {
    @JvmStatic
    @Composable
    fun apply(colors: AppThemeColors?, shapes: Shapes?, values: AppThemeValues?, content: ComposableLambda?) {
        val scheme = colors ?: defaultColors()
        MaterialTheme(
            colorScheme = toColorScheme(scheme),
            shapes = shapes ?: MaterialTheme.shapes,
            typography = values?.typography ?: MaterialTheme.typography,
        ) {
            CompositionLocalProvider(
                LocalColorScheme.key provides scheme,
                LocalHapticFeedback provides b1.of(LocalHapticFeedback.current),
            ) {
                content?.invoke(currentComposer, 0)
            }
        }
    }
}
