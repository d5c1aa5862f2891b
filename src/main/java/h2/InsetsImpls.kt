package h2

import android.view.Window
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * WindowInsetsControllerCompat's per-API implementations (Impl35, Impl30, Impl26, Impl20), which
 * core keeps private: each is reached through WindowInsetsControllerCompat over the window's decor
 * view, which picks the same implementation by API level.
 */
open class InsetsImpl(window: Window, @Suppress("UNUSED_PARAMETER") keyboard: SoftwareKeyboardControllerCompat) : H2.j_2() {
    private val controller = WindowInsetsControllerCompat(window, window.decorView)

    override fun S(light: Boolean) { controller.isAppearanceLightStatusBars = light }

    override fun R(light: Boolean) { controller.isAppearanceLightNavigationBars = light }
}

class A0_2(window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsImpl(window, keyboard)
class z0_2(window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsImpl(window, keyboard)
class y0_2(window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsImpl(window, keyboard)
class x0_2(window: Window, keyboard: SoftwareKeyboardControllerCompat) : InsetsImpl(window, keyboard)
