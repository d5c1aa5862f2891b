/*
 * Calls material3 composables and color factories for callers that hold only a Composer, raw Long
 * color bits and Float dp values. Each entry point wraps the material3 call in compose, or in
 * composeValue when a value has to come back, and converts its arguments with Raw and the col and
 * dp helpers. Where an int mask is passed, a set bit makes that argument take material3's default
 * and a clear bit makes it take the passed value. The objects m_2 and Q0_2 apply the same pattern
 * to chip and text-field colors.
 */
package v0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties

/** value of a composable expression, computed with the caller's composer */
internal inline fun <T> composeValue(c: Composer, crossinline body: @Composable () -> T): T {
    // Holds the body's value outside the lambda because compose only takes a Unit body. The cast
    // below assumes compose has run the body by the time it returns; otherwise result is still
    // null.
    var result: Any? = null
    compose(c) { result = body() }
    @Suppress("UNCHECKED_CAST")
    return result as T
}

/**
 * A clear bit means the caller supplied the color, so its raw bits go through Raw.color. A set bit
 * returns default. With mask 5 (bits 1 and 4 set), bit 1 or bit 4 yields default, while bit 2
 * converts raw.
 */
private fun col(raw: Long, mask: Int, bit: Int, default: Color): Color = if (mask and bit == 0) Raw.color(raw) else default
/**
 * The same rule for dp values: a clear bit wraps the float as Dp, and a set bit returns default.
 */
private fun dp(v: Float, mask: Int, bit: Int, default: Dp): Dp = if (mask and bit == 0) Dp(v) else default

/**
 * material3 functions whose JVM names are mangled (Color/Dp parameters): run inside a composable
 * lambda invoked with the caller's composer. Masks keep the real functions' parameter positions.
 */
object Forms {
    /** ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor) */
    @JvmStatic fun buttonColors(container: Long, content: Long, disabledContainer: Long, disabledContent: Long, c: Composer, mask: Int): ButtonColors =
        composeValue(c) {
            // Builds a full default ButtonColors first so each masked-out slot can copy its
            // default field. The second call then receives all four colors explicitly.
            val d = ButtonDefaults.buttonColors()
            ButtonDefaults.buttonColors(
                containerColor = col(container, mask, 1, d.containerColor), contentColor = col(content, mask, 2, d.contentColor),
                disabledContainerColor = col(disabledContainer, mask, 4, d.disabledContainerColor),
                disabledContentColor = col(disabledContent, mask, 8, d.disabledContentColor))
        }

    /** ButtonDefaults.outlinedButtonColors(contentColor) */
    @JvmStatic fun outlinedButtonColors(content: Long, c: Composer): ButtonColors =
        composeValue(c) { ButtonDefaults.outlinedButtonColors(contentColor = Raw.color(content)) }

    /** CardDefaults.cardColors(containerColor) */
    @JvmStatic fun cardColors(container: Long, c: Composer): CardColors =
        composeValue(c) { CardDefaults.cardColors(containerColor = Raw.color(container)) }

    /** RadioButtonDefaults.colors(selectedColor, unselectedColor) with the $default mask (1 selected, 2 unselected, ...) */
    @JvmStatic fun radioColors(selected: Long, unselected: Long, c: Composer, mask: Int): RadioButtonColors =
        composeValue(c) {
            // Defaults are read first, as in buttonColors, so a set bit 1 or 2 copies the default
            // selected or unselected color.
            val d = RadioButtonDefaults.colors()
            RadioButtonDefaults.colors(selectedColor = col(selected, mask, 1, d.selectedColor), unselectedColor = col(unselected, mask, 2, d.unselectedColor))
        }

    /** AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, title, text, ...); R8 dropped `icon` (bit 4) */
    @JvmStatic fun alertDialog(onDismiss: Function0<*>, confirm: Any?, modifier: Modifier?, dismiss: Any?, title: Any?, text: Any?,
                               shape: Shape?, container: Long, iconColor: Long, titleColor: Long, textColor: Long, tonalElevation: Float,
                               properties: DialogProperties?, c: Composer, changed: Int, default: Int) {
        val m = default
        compose(c) {
            // confirmButton and onDismissRequest have no mask bit and always come from the
            // arguments. onDismiss is wrapped because AlertDialog wants a () -> Unit. Slots that
            // check both a clear bit and a non-null value fall back when either check fails. For
            // example, m = 0 with a null shape still gives AlertDialogDefaults.shape, and a null
            // properties gives a fresh DialogProperties().
            AlertDialog(
                onDismissRequest = { onDismiss.invoke() },
                confirmButton = ucast<@Composable () -> Unit>(confirm),
                modifier = if (m and 0x4 == 0 && modifier != null) modifier else Modifier,
                dismissButton = if (m and 0x8 == 0) ucast<(@Composable () -> Unit)?>(dismiss) else null,
                title = if (m and 0x20 == 0) ucast<(@Composable () -> Unit)?>(title) else null,
                text = if (m and 0x40 == 0) ucast<(@Composable () -> Unit)?>(text) else null,
                shape = if (m and 0x80 == 0 && shape != null) shape else AlertDialogDefaults.shape,
                containerColor = col(container, m, 0x100, AlertDialogDefaults.containerColor),
                iconContentColor = col(iconColor, m, 0x200, AlertDialogDefaults.iconContentColor),
                titleContentColor = col(titleColor, m, 0x400, AlertDialogDefaults.titleContentColor),
                textContentColor = col(textColor, m, 0x800, AlertDialogDefaults.textContentColor),
                tonalElevation = dp(tonalElevation, m, 0x1000, AlertDialogDefaults.TonalElevation),
                properties = if (m and 0x2000 == 0 && properties != null) properties else DialogProperties(),
            )
        }
    }

    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content) */
    @JvmStatic fun surface(modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float,
                           border: BorderStroke?, content: Any?, c: Composer, changed: Int, default: Int) {
        val m = default
        compose(c) {
            // The container color is resolved before Surface is called because the default content
            // color depends on it. With bit 0x4 set, the container is the theme's surface color,
            // and contentColorFor then picks the content color that matches it.
            val container = col(color, m, 0x4, androidx.compose.material3.MaterialTheme.colorScheme.surface)
            // Unlike modifier and shape, border checks only its bit, so a clear bit passes a null
            // border straight through. The elevations default to 0 dp and the shape defaults to
            // RectangleShape.
            Surface(
                modifier = if (m and 0x1 == 0 && modifier != null) modifier else Modifier,
                shape = if (m and 0x2 == 0 && shape != null) shape else RectangleShape,
                color = container,
                contentColor = col(contentColor, m, 0x8, contentColorFor(container)),
                tonalElevation = dp(tonalElevation, m, 0x10, Dp(0f)),
                shadowElevation = dp(shadowElevation, m, 0x20, Dp(0f)),
                border = if (m and 0x40 == 0) border else null,
                content = ucast<@Composable () -> Unit>(content),
            )
        }
    }

    /** CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap) */
    @JvmStatic fun circularProgress(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int,
                                    c: Composer, changed: Int, default: Int) {
        val m = default
        compose(c) {
            // strokeCap arrives as an index: 0 is Butt, 1 is Round and 2 is Square. Any other
            // value, such as 3 or -1, falls back to Butt through getOrElse. With bit 0x10 set, the
            // index is ignored and the indeterminate default cap is used.
            CircularProgressIndicator(
                modifier = if (m and 0x1 == 0 && modifier != null) modifier else Modifier,
                color = col(color, m, 0x2, ProgressIndicatorDefaults.circularColor),
                strokeWidth = dp(strokeWidth, m, 0x4, ProgressIndicatorDefaults.CircularStrokeWidth),
                trackColor = col(trackColor, m, 0x8, ProgressIndicatorDefaults.circularIndeterminateTrackColor),
                strokeCap = if (m and 0x10 == 0) listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).getOrElse(strokeCap) { StrokeCap.Butt } else ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
            )
        }
    }

    /** TabRow(selectedTabIndex, modifier, containerColor, contentColor, indicator, divider, tabs) */
    @JvmStatic fun tabRow(selected: Int, modifier: Modifier?, container: Long, content: Long, indicator: Any?, divider: Any?, tabs: Any?,
                          c: Composer, changed: Int, default: Int) {
        val m = default
        compose(c) {
            // selectedTabIndex has no mask bit. The fallback indicator draws only when selected is
            // below the number of tab positions, so selected = 3 with three tabs shows no
            // indicator instead of indexing past the list. The fallback divider is a plain
            // HorizontalDivider.
            TabRow(
                selectedTabIndex = selected,
                modifier = if (m and 0x2 == 0 && modifier != null) modifier else Modifier,
                containerColor = col(container, m, 0x4, TabRowDefaults.primaryContainerColor),
                contentColor = col(content, m, 0x8, TabRowDefaults.primaryContentColor),
                indicator = if (m and 0x10 == 0 && indicator != null) ucast<@Composable (List<TabPosition>) -> Unit>(indicator)
                            else { positions -> if (selected < positions.size) TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffsetCompat(positions[selected])) },
                divider = if (m and 0x20 == 0 && divider != null) ucast<@Composable () -> Unit>(divider) else { { androidx.compose.material3.HorizontalDivider() } },
                tabs = ucast<@Composable () -> Unit>(tabs),
            )
        }
    }

    /**
     * tabIndicatorOffset is a member extension of TabRowDefaults, so it is reachable only inside
     * with(TabRowDefaults). The labelled this keeps the receiver on the Modifier rather than on
     * TabRowDefaults.
     */
    private fun Modifier.tabIndicatorOffsetCompat(position: TabPosition): Modifier =
        with(TabRowDefaults) { this@tabIndicatorOffsetCompat.tabIndicatorOffset(position) }

    /** Tab(selected, onClick, enabled, text, icon, selectedContentColor, unselectedContentColor); R8 kept no mask */
    @JvmStatic fun tab(selectedColor: Long, unselectedColor: Long, c: Composer, text: Any?, icon: Any?, onClick: Any?, selected: Boolean) {
        compose(c) {
            // With no mask, a raw color of 0 means unset. An unset selected color takes
            // LocalContentColor.current, and an unset unselected color reuses whatever the
            // selected color resolved to.
            val selectedContent = if (selectedColor == 0L) androidx.compose.material3.LocalContentColor.current else Raw.color(selectedColor)
            // enabled is not passed, so Tab keeps its own default. onClick is cast to Function0
            // only when a click runs, so a wrong type fails then rather than here.
            Tab(
                selected = selected,
                onClick = { (onClick as Function0<*>).invoke() },
                text = ucast<(@Composable () -> Unit)?>(text),
                icon = ucast<(@Composable () -> Unit)?>(icon),
                selectedContentColor = selectedContent,
                unselectedContentColor = if (unselectedColor == 0L) selectedContent else Raw.color(unselectedColor),
            )
        }
    }

    /** FloatingActionButton(onClick, modifier, shape, containerColor, contentColor, elevation, content) */
    @JvmStatic fun fab(onClick: Any?, modifier: Modifier?, shape: Shape?, container: Long, content: Long,
                       elevation: androidx.compose.material3.FloatingActionButtonElevation?, body: Any?, c: Composer, changed: Int) {
        compose(c) {
            // With no mask, a null modifier, shape or elevation falls back to Modifier,
            // CircleShape or FloatingActionButtonDefaults.elevation(). Both colors are always
            // converted from their raw bits.
            FloatingActionButton(
                onClick = { (onClick as Function0<*>).invoke() },
                modifier = modifier ?: Modifier,
                shape = shape ?: CircleShape,
                containerColor = Raw.color(container),
                contentColor = Raw.color(content),
                elevation = elevation ?: FloatingActionButtonDefaults.elevation(),
                content = ucast<@Composable () -> Unit>(body),
            )
        }
    }
}


/** Obfuscated AssistChipDefaults.assistChipColors(containerColor, labelColor, ...) with the $default mask */
object m_2 {
    /** AssistChipDefaults.Height (dp), read as a value (a member: the function a hides an extension). */
    val a: Float get() = androidx.compose.material3.AssistChipDefaults.Height.value

    /**
     * Bit 1 picks the default container color and bit 2 picks the default label color. The
     * defaults come from the first assistChipColors() call.
     */
    @JvmStatic fun a(container: Long, label: Long, c: Composer, mask: Int): androidx.compose.material3.ChipColors =
        composeValue(c) {
            val d = androidx.compose.material3.AssistChipDefaults.assistChipColors()
            androidx.compose.material3.AssistChipDefaults.assistChipColors(
                containerColor = if (mask and 1 == 0) Raw.color(container) else d.containerColor,
                labelColor = if (mask and 2 == 0) Raw.color(label) else d.labelColor)
        }
}

/**
 * Obfuscated TextFieldDefaults.colors(...): R8 kept the colors the app sets (focused/unfocused text, focused/
 * unfocused container, focused/unfocused indicator) and two unused slots; the mask keeps the real positions.
 */
object Q0_2 {
    /**
     * Each bit is 1 shl the parameter's index in TextFieldDefaults.colors: 0x1 and 0x2 are the
     * text colors, 0x10 and 0x20 the containers, and 0x800 and 0x1000 the indicators. Colors not
     * passed to the second call keep colors()'s own defaults.
     */
    @JvmStatic fun c(focusedText: Long, unfocusedText: Long, focusedContainer: Long, unfocusedContainer: Long, unused1: Long,
                     focusedIndicator: Long, unfocusedIndicator: Long, unused2: Long, c: Composer, mask: Int): androidx.compose.material3.TextFieldColors =
        composeValue(c) {
            val d = androidx.compose.material3.TextFieldDefaults.colors()
            androidx.compose.material3.TextFieldDefaults.colors(
                focusedTextColor = if (mask and 0x1 == 0) Raw.color(focusedText) else d.focusedTextColor,
                unfocusedTextColor = if (mask and 0x2 == 0) Raw.color(unfocusedText) else d.unfocusedTextColor,
                focusedContainerColor = if (mask and 0x10 == 0) Raw.color(focusedContainer) else d.focusedContainerColor,
                unfocusedContainerColor = if (mask and 0x20 == 0) Raw.color(unfocusedContainer) else d.unfocusedContainerColor,
                focusedIndicatorColor = if (mask and 0x800 == 0) Raw.color(focusedIndicator) else d.focusedIndicatorColor,
                unfocusedIndicatorColor = if (mask and 0x1000 == 0) Raw.color(unfocusedIndicator) else d.unfocusedIndicatorColor,
            )
        }
}
