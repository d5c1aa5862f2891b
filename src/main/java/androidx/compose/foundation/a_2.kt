package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import v0.Raw

/** Obfuscated BackgroundKt / ClickableKt as the app calls them (colors as raw bits). */
object a_2 {
    /** background(color, shape) */
    @JvmStatic fun b(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Raw.color(color), shape)
    /** background(brush, shape, alpha) with the $default mask (2 shape, 4 alpha; R8 dropped alpha) */
    @JvmStatic fun a(modifier: Modifier, brush: Brush, shape: Shape?, mask: Int): Modifier =
        modifier.background(brush, if (mask and 2 == 0 && shape != null) shape else RectangleShape)
    /** clickable(enabled, onClickLabel, onClick) with the $default mask (1 enabled, 2 label, 4 role) */
    @JvmStatic fun g(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: Any?, mask: Int): Modifier =
        modifier.clickable(
            enabled = if (mask and 1 != 0) true else enabled,
            onClickLabel = if (mask and 2 != 0) null else onClickLabel,
            onClick = { (onClick as Function0<*>).invoke() },
        )
    /** combinedClickable(onLongClick, onClick), the parameters in the real function's order */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic fun h(modifier: Modifier, onLongClick: Any?, onClick: Any?): Modifier =
        modifier.combinedClickable(
            onLongClick = (onLongClick as Function0<*>?)?.let { f -> { f.invoke() } },
            onClick = { (onClick as Function0<*>).invoke() },
        )
}
