package v0

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** Obfuscated Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content) */
object m2_2 {
    @JvmStatic fun a(modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
                     border: BorderStroke?, content: Any?, c: Composer, changed: Int, default: Int) =
        Forms.surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content, c, changed, default)
}

/** Obfuscated CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap) */
object l1_2 {
    @JvmStatic fun b(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, c: Composer, changed: Int, default: Int) =
        Forms.circularProgress(modifier, color, strokeWidth, trackColor, strokeCap, c, changed, default)
}

/** Obfuscated TabRow(selectedTabIndex, modifier, containerColor, contentColor, indicator, divider, tabs) */
object H2_2 {
    @JvmStatic fun a(selected: Int, modifier: Modifier?, container: Long, content: Long, indicator: Any?, divider: Any?, tabs: Any?,
                     c: Composer, changed: Int, default: Int) =
        Forms.tabRow(selected, modifier, container, content, indicator, divider, tabs, c, changed, default)
}

/** Obfuscated Tab(selected, onClick, text, icon, selectedContentColor, unselectedContentColor); R8 reordered the parameters */
object A2_2 {
    @JvmStatic fun b(changed: Int, selectedColor: Long, unselectedColor: Long, c: Composer, text: Any?, icon: Any?, onClick: Any?,
                     selected: Boolean, enabled: Boolean) =
        Forms.tab(selectedColor, unselectedColor, c, text, icon, onClick, selected)
}

/** Obfuscated FloatingActionButton(onClick, modifier, shape, containerColor, contentColor, elevation, content) */
object l0_2 {
    @JvmStatic fun a(onClick: Any?, modifier: Modifier?, shape: Shape?, container: Long, content: Long,
                     elevation: FloatingActionButtonElevation?, body: Any?, c: Composer, changed: Int) =
        Forms.fab(onClick, modifier, shape, container, content, elevation, body, c, changed)
}

/** SnackbarHostState */
typealias b2_2 = androidx.compose.material3.SnackbarHostState

/**
 * Obfuscated Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
 * containerColor, contentColor, contentWindowInsets, content). R8 folded the call sites' constant $default mask
 * into the body: only the slots and content the app passes are read, the rest keep Scaffold's defaults.
 */
object v1_2 {
    @JvmStatic fun a(modifier: Modifier?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?, fab: Any?, fabPosition: Int,
                     containerColor: Long, contentColor: Long, insets: androidx.compose.foundation.layout.WindowInsets?, content: Any?,
                     c: Composer, changed: Int) =
        compose(c) {
            val empty: @androidx.compose.runtime.Composable () -> Unit = {}
            androidx.compose.material3.Scaffold(
                modifier = modifier ?: Modifier,
                topBar = if (topBar != null) ucast(topBar) else empty,
                bottomBar = if (bottomBar != null) ucast(bottomBar) else empty,
                snackbarHost = if (snackbarHost != null) ucast(snackbarHost) else empty,
                floatingActionButton = if (fab != null) ucast(fab) else empty,
                content = ucast<@androidx.compose.runtime.Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit>(content),
            )
        }
}

/** IconButtonColors */
typealias m0_2 = androidx.compose.material3.IconButtonColors
