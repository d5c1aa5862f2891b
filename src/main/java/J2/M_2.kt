/*
 * Sets the colour space BitmapFactory decodes into; the field exists only from API 26.
 */
package J2

import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import androidx.annotation.RequiresApi

/** BitmapFactory.Options.inPreferredColorSpace (API 26). */
object M_2 {
    @JvmStatic
    @RequiresApi(26)
    fun k(options: BitmapFactory.Options, colorSpace: ColorSpace) {
        options.inPreferredColorSpace = colorSpace
    }
}
