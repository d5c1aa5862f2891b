/*
 * Renders a text label as a callable composable object, so an instance can be passed wherever a
 * no-argument composable content lambda is expected. The highlighted flag gives a bolder weight in
 * every style and, in the default style, the accent color instead of the muted one.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.accentColor
import app.theme.mutedTextColor

class LabelContent(
    val text: String,
    val highlighted: Boolean,
    val variant: Int,
) : @Composable () -> Unit {
    /**
     * Secondary constructor takes highlighted first and fixes variant at 0, the padded, colored
     * style.
     */
    constructor(highlighted: Boolean, text: String) : this(text, highlighted, 0)

    @Composable
    override fun invoke() {
        // variant selects one of three label styles
        when (variant) {
            0 -> {
                val baseStyle = MaterialTheme.typography.labelMedium
                val variantStyle = baseStyle.copy(
                    fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Medium,
                )
                val color = if (highlighted) accentColor() else mutedTextColor()
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    color = color,
                    style = variantStyle,
                )
            }
            // Variant 1 keeps the small label typography but forces 12sp, with no padding or
            // explicit color.
            1 -> {
                Text(
                    text = text,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = 12.sp,
                        fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Medium,
                    ),
                )
            }
            else -> {
                // Any variant other than 0 or 1, including negative values, lands here. It uses no
                // theme style and drops to Normal weight when not highlighted.
                Text(
                    text = text,
                    fontSize = 12.sp,
                    fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}
