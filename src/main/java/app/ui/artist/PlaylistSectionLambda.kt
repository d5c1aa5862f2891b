/*
 * Emits the inner content of playlist-section buttons and rows through an explicit Composer.
 * invoke picks a layout by kind and calls the private Text, Icon and Spacer wrappers, and each
 * wrapper runs a material3 or foundation composable on that same composer. Children appear in the
 * order they are called.
 */
package app.ui.artist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Celebration
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AuroraColors
import app.theme.AuroraDefaults
import library.LibraryIcons
import kotlin.jvm.functions.Function3

// Merged content lambdas: button rows (kinds 0, 1, 3) and lazy list items (kinds 2, 4 and the rest).
@OptIn(InternalComposeApi::class)
internal class PlaylistSectionLambda(
    val label: String?,
    val kind: Int,
) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composerRef: Composer, rowMask: Int) {
        // Each branch returns right after it emits, so only one layout comes out of each call, and
        // any kind outside 0 to 4 falls to the last branch.
        when (kind) {
            // Kind 0 shows only the label at 14 sp, and a null label gives empty text.
            0 -> {
                Text(
                    text = label.orEmpty(), fontSize = 14.sp,
                    fontWeight = A1.v_2.V,
                    composer = composerRef,
                )
                return
            }

            1 -> {
                Icon(
                    imageVector = Icons.Filled.Celebration,
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    composer = composerRef,
                )
                Spacer(modifier = Modifier.width(4.dp), composer = composerRef)
                // A non-blank label such as "abc" switches the caption to "Invita", and a null,
                // empty or whitespace-only label gives "Party". The label's own text is never
                // shown here.
                Text(
                    text = if (!label.isNullOrBlank()) "Invita" else "Party",
                    fontSize = 12.sp,
                    fontWeight = A1.v_2.U,
                    composer = composerRef,
                )
                return
            }

            2 -> {
                // The label goes straight into the template, so a null label reads "Playlist
                // null". Color and base style come from composition locals read through the
                // composer, and the style copy then sets size to 20 sp and weight.
                Text(
                    text = "Playlist $label",
                    modifier = Modifier.padding(bottom = 14.dp),
                    color = (composerRef.consume(v0.L_2.a) as v0.J_2).o,
                    style = (composerRef.consume(v0.S2_2.a) as v0.R2_2).g.copy(
                        fontSize = 20.sp,
                        fontWeight = A1.v_2.V,
                    ),
                    composer = composerRef,
                )
                return
            }

            3 -> {
                // Kind 3 shows an 18 dp tinted icon, an 8 dp gap and the label in the theme font.
                // Kind 1 follows the same pattern at 15 dp and 4 dp.
                Icon(
                    imageVector = LibraryIcons.icon(),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = AuroraColors.iconTint(composerRef),
                    composer = composerRef,
                )
                Spacer(modifier = Modifier.width(8.dp), composer = composerRef)
                Text(
                    text = label.orEmpty(),
                    fontWeight = A1.v_2.U,
                    fontFamily = AuroraDefaults.fontFamily,
                    composer = composerRef,
                )
                return
            }

            4 -> {
                // Kind 4 and the fallback differ only in which field of the consumed color holder
                // they use.
                Text(
                    text = label.orEmpty(),
                    color = (composerRef.consume(v0.L_2.a) as v0.J_2).a,
                    fontWeight = A1.v_2.T,
                    composer = composerRef,
                )
                return
            }

            else -> {
                Text(
                    text = label.orEmpty(),
                    color = (composerRef.consume(v0.L_2.a) as v0.J_2).w,
                    fontWeight = A1.v_2.T,
                    composer = composerRef,
                )
                return
            }
        }
    }
}

// The kinds above call Text, Icon and Spacer with the composer they were handed; these run
// material3's and foundation's composables on it.
@Suppress("UNCHECKED_CAST")
private fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Long? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    style: TextStyle? = null,
    composer: Composer,
) {
    // A null color becomes Color.Unspecified and a null style becomes LocalTextStyle.current.
    // material3 Text treats both as its defaults, so omitted arguments keep the theme's values.
    // The Long is reinterpreted bit for bit as Color's packed ULong.
    val body: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text = text, modifier = modifier, color = if (color != null) Color(color.toULong()) else Color.Unspecified, fontSize = fontSize, fontWeight = fontWeight,
            fontFamily = fontFamily, style = style ?: LocalTextStyle.current,
        )
    }
    // The body is invoked as a (Composer, Int) function with the caller's composer and a changed
    // mask of 0, so it composes inside whatever group the caller has open.
    composableAs<(Composer, Int) -> Unit>(body)(composer, 0)
}

private fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Long? = null,
    composer: Composer,
) {
    // Without a tint, the icon takes LocalContentColor.current, which material3 Icon also uses by
    // default.
    val body: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            imageVector, contentDescription, modifier,
            if (tint != null) Color(tint.toULong()) else LocalContentColor.current,
        )
    }
    composableAs<(Composer, Int) -> Unit>(body)(composer, 0)
}

private fun Spacer(modifier: Modifier, composer: Composer) {
    // Spacer draws nothing, so its modifier alone sets the gap.
    val body: @Composable () -> Unit = { androidx.compose.foundation.layout.Spacer(modifier) }
    composableAs<(Composer, Int) -> Unit>(body)(composer, 0)
}
