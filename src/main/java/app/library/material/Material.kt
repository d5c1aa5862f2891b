package app.library.material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

// material3 names as the recent-search row (screens2/RecentSearchItemContent) gives them, on the
// project's obfuscated delegates (v0: the colour scheme and typography as fields, Text, Icon,
// IconButton).

/** ColorScheme as fields of raw colours */
typealias AppThemeColors = v0.J_2

/** The placeholder fill behind a cover that has not loaded: the scheme's surfaceVariant. */
val v0.J_2.imagePlaceholder: Long get() = r

/** Typography as fields */
typealias ThemeTypography = v0.R2_2

/** The rows' title lines: bodyLarge. */
val v0.R2_2.titleStyle: TextStyle get() = j

/** The rows' second lines: bodyMedium. */
val v0.R2_2.subtitleStyle: TextStyle get() = k

fun v0.R2_2.titleText(): TextStyle = j

fun v0.R2_2.subtitleText(): TextStyle = k

object ColorSchemeLocals {
    /** LocalColorScheme */
    @JvmField val localColorScheme: CompositionLocal<v0.J_2> = v0.L_2.a
}

object AppThemeValues {
    /** LocalTypography */
    @JvmField val localTypography: CompositionLocal<v0.R2_2> = v0.S2_2.a
}

object TextComponent {
    /** material3 Text(text, modifier, color, fontSize, …, style) with its $default mask (v0.M2_2.b) */
    @JvmStatic
    fun text(text: String?, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, fontFamily: FontFamily?,
             letterSpacing: Long, textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean,
             maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int) =
        v0.M2_2.b(text, modifier, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, lineHeight, overflow,
            softWrap, maxLines, minLines, style, composer, changed, changed1, default)
}

object IconView {
    /** material3 Icon(imageVector, contentDescription, modifier, tint) (v0.q0_2.a) */
    @JvmStatic
    fun icon(icon: Any?, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) =
        v0.q0_2.a(icon, contentDescription, modifier, tint, composer, changed, default)
}

object IconButtons {
    /** material3 IconButton(onClick, modifier, enabled, colors, content) (v0.q1_2.g) */
    @JvmStatic
    fun iconButton(onClick: Any?, modifier: Modifier?, enabled: Boolean, colors: androidx.compose.material3.IconButtonColors?, content: Any?,
                   composer: Composer, changed: Int, default: Int) =
        v0.q1_2.g(onClick, modifier, enabled, colors, content, composer, changed, default)
}
