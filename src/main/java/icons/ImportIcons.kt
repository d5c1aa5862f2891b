/*
 * Builds a font variation setting for the weight axis from an integer weight.
 */
package icons

import androidx.compose.ui.text.font.FontVariation
import font.FontSetting

object ImportIcons {
    /** FontVariation.weight(weight): the "wght" axis setting. */
    @JvmStatic
    fun weightSetting(weight: Int): FontSetting = FontSetting(FontVariation.weight(weight))
}
