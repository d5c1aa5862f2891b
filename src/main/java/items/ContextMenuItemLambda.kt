// One context-menu item as ContextMenuContent.addItem stores it (foundation's ContextMenuScope.item content): its label's text, clickable.
package items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.contextmenu.ContextMenuColors
import app.contextmenu.ContextMenuDefaults

/**
 * Draws the item for the colors it is invoked with: label (a composable giving the item's text)
 * in the menu's text color on one line, the whole row clickable to run onClick.
 */
class ContextMenuItemLambda(
    private val label: Function2<*, *, *>,
    private val onClick: Function0<*>,
) : Function3<ContextMenuColors, Composer, Int, Unit> {
    override fun invoke(colors: ContextMenuColors, composer: Composer, changed: Int) {
        val item: @Composable () -> Unit = { ContextMenuItem(label, colors, onClick) }
        @Suppress("UNCHECKED_CAST")
        (item as Function2<Composer, Int, Unit>)(composer, 0)
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun ContextMenuItem(label: Function2<*, *, *>, colors: ContextMenuColors, onClick: Function0<*>) {
    val text = (label as Function2<Composer, Int, String>)(currentComposer, 0)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .clickable(onClickLabel = text) { onClick() }
            .fillMaxWidth()
            .sizeIn(
                minWidth = ContextMenuDefaults.minWidth.dp,
                maxWidth = ContextMenuDefaults.maxWidth.dp,
                minHeight = ContextMenuDefaults.itemHeight.dp,
                maxHeight = ContextMenuDefaults.itemHeight.dp,
            )
            .padding(horizontal = ContextMenuDefaults.horizontalPadding.dp, vertical = ContextMenuDefaults.verticalSpacing.dp),
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                color = Color(colors.textColor.toULong()),
                // textSize is packed as sp: the unit type above the float's bits.
                fontSize = Float.fromBits(ContextMenuDefaults.textSize.toInt()).sp,
                fontWeight = ContextMenuDefaults.textStyle,
            ),
            maxLines = 1,
        )
    }
}
