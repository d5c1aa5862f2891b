/*
 * Renders one of three menu layouts chosen by caseIndex. Case 0 shows up to two items, each only
 * when its action is present. Case 1 always shows two items built from shared labels. Any other
 * index draws a header row with a start icon button, a centered logo and an end icon button,
 * followed by a spacer. In the menu cases, and for the end button, a click runs the action and
 * then sets menuState to null.
 */
package app.ui.artist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.shared.SharedIcons
import app.ui.shared.SharedMenuLabels
import app.ui.widgets.AppLogo

/**
 * Any caseIndex other than 0 or 1 selects the header layout.
 */
class MenuItemsContent(
    val caseIndex: Int,
    val firstAction: (() -> Unit)? = null,
    val secondAction: (() -> Unit)? = null,
    val menuState: MutableState<Any?>
) {
    @Composable
    operator fun invoke() {
        when (caseIndex) {
            // Follows the same pattern as DropdownMenuSlots: a null action hides its item.
            0 -> {
                val first = firstAction
                if (first != null) {
                    val onFirstClick = remember(menuState, first) {
                        {
                            first()
                            menuState.value = null
                        }
                    }
                    val firstText: @Composable () -> Unit = SetFlagBlock.primaryActionText
                    DropdownMenuItem(
                        text = firstText,
                        onClick = onFirstClick,
                        leadingIcon = SetFlagBlock.primaryActionIcon
                    )
                }
                val second = secondAction
                if (second != null) {
                    val onSecondClick = remember(menuState, second) {
                        {
                            second()
                            menuState.value = null
                        }
                    }
                    val secondText: @Composable () -> Unit = SetFlagBlock.secondaryActionText
                    DropdownMenuItem(
                        text = secondText,
                        onClick = onSecondClick,
                        leadingIcon = SetFlagBlock.secondaryActionIcon
                    )
                }
            }
            1 -> {
                // Unlike case 0, only the action is a key here, so the lambda keeps the menuState
                // it captured until firstAction changes.
                val onViewClick = remember(firstAction) {
                    {
                        // Both items are always shown; with a null action a click only clears
                        // menuState.
                        firstAction?.invoke()
                        menuState.value = null
                    }
                }
                val viewText: @Composable () -> Unit = SharedMenuLabels.firstLabel
                DropdownMenuItem(text = viewText, onClick = onViewClick)
                // Keyed only on secondAction, so the captured menuState stays the same until that
                // action changes.
                val onDeleteClick = remember(secondAction) {
                    {
                        secondAction?.invoke()
                        menuState.value = null
                    }
                }
                val deleteText: @Composable () -> Unit = SharedMenuLabels.secondLabel
                DropdownMenuItem(text = deleteText, onClick = onDeleteClick)
            }
            else -> {
                // The Box aligns each child separately, placing the buttons at the start and end
                // and the logo in the center.
                Box(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // firstAction is passed as-is, so this button does not clear menuState, and
                    // this layout requires firstAction to be non-null.
                    IconButton(
                        onClick = firstAction!!,
                        modifier = Modifier.align(Alignment.CenterStart),
                        content = SharedIcons.startIcon
                    )
                    // Arguments are positional: a 20 dp size, 18 sp text and two transparent
                    // colors.
                    AppLogo(
                        Modifier.align(Alignment.Center),
                        20.dp,
                        18.sp,
                        Color.Transparent,
                        Color.Transparent
                    )
                    // The end button, unlike the start button, clears menuState after its action
                    // runs.
                    val onEndClick = remember(secondAction) {
                        {
                            secondAction?.invoke()
                            menuState.value = null
                        }
                    }
                    IconButton(
                        onClick = onEndClick,
                        modifier = Modifier.align(Alignment.CenterEnd),
                        content = SharedIcons.endIcon
                    )
                }
                // Adds 20 dp of space below the header row.
                Spacer(Modifier.height(20.dp))
            }
        }
    }
}
