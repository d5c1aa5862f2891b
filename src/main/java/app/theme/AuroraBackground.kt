@file:JvmName("AuroraBackgroundKt")

package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda

/**
 * Kotlin entry to AuroraThemeKt.AuroraBackground (the aurora colour scheme and shapes around
 * [content], with the window side effect), which takes the content as a composable lambda object.
 */
@Composable
fun AuroraBackground(content: @Composable () -> Unit) {
    val lambda = rememberComposableLambda(163847076, true, content)
    AuroraThemeKt.AuroraBackground(lambda, currentComposer, 0)
}
