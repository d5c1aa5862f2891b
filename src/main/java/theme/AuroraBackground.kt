package theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** AuroraThemeKt.AuroraBackground: the aurora theme around [content]. */
fun AuroraBackground(content: ComposableLambda, composer: Composer, changed: Int) =
    app.theme.AuroraThemeKt.AuroraBackground(content, composer, changed)
