package font

import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontFamily as ComposeFontFamily
import androidx.compose.ui.text.font.FontWeight as ComposeFontWeight

// Compose ui-text font classes as the decompiled Java builds them (Java cannot call Compose's
// font factories, whose parameters are value classes).

/** FontWeight's named weights. */
object FontWeight {
    @JvmField val Light: ComposeFontWeight = ComposeFontWeight.Light
    @JvmField val Normal: ComposeFontWeight = ComposeFontWeight.Normal
    @JvmField val Medium: ComposeFontWeight = ComposeFontWeight.Medium
    @JvmField val SemiBold: ComposeFontWeight = ComposeFontWeight.SemiBold
    @JvmField val Bold: ComposeFontWeight = ComposeFontWeight.Bold
    @JvmField val ExtraBold: ComposeFontWeight = ComposeFontWeight.ExtraBold
    @JvmField val Black: ComposeFontWeight = ComposeFontWeight.Black
}

/** One FontVariation.Setting (an axis and its value). */
class FontSetting(@JvmField val setting: FontVariation.Setting)

/** FontVariation.Settings of the given axis settings. */
class FontSettings(settings: Array<FontSetting>) {
    @JvmField val settings: FontVariation.Settings = FontVariation.Settings(*settings.map { it.setting }.toTypedArray())
}

/**
 * One face of the family: the given weight with its variation settings. No font file ships with
 * the app, so the face is the device's sans-serif family at that weight.
 */
class FontVariant(weight: ComposeFontWeight, settings: FontSettings) {
    @JvmField val font: Font = Font(DeviceFontFamilyName("sans-serif"), weight, variationSettings = settings.settings)
}

/** FontFamily(fonts) of the given faces. */
class FontFamily(variants: List<FontVariant>) {
    @JvmField val family: ComposeFontFamily = ComposeFontFamily(variants.map { it.font })
}
