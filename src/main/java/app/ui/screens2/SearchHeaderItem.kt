/*
 * Renders one lazy-list item chosen by variant. Variant 0 builds the query input from query,
 * onQueryChange, the label and placeholder slots and a ClearQueryIcon slot. Every other variant
 * shows EmptyStateMessage, whose action runs a remembered handler wrapping onQueryChange. Both
 * branches skip when Compose reports unchanged inputs.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.artist.NavigationClickLambda
import app.ui.common.EmptyStateMessage
import app.ui.common.noResultsIcon
import app.ui.search.ClearQueryIcon

// Item content for the artist search: variant 0 is the query field, any other variant
// the message shown when no artist matches the query.
class SearchHeaderItem(
    val query: String,
    val onQueryChange: (String) -> Unit,
    val variant: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        when (variant) {
            0 -> {
                // The mask 0x11 keeps bits 0 and 4; this skips only when bit 4 is set, bit 0 is
                // clear and composer.skipping is true.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An Int argument to RoundedCornerShape is a percentage, so each corner is 20%
                    // of the shorter side.
                    val shape = RoundedCornerShape(20)
                    val modifier = androidx.compose.foundation.layout.a_2.m(Modifier.fillMaxWidth(1.0f), 16, 0.0f, 2)
                    val focusedContainer = T0.I_2.e(4279967004L)
                    val unfocusedContainer = T0.I_2.e(4279638039L)
                    // The accent color is read from a composition local here, so it follows the
                    // value the enclosing tree provides.
                    val accentColor = (composer.consume(v0.L_2.a) as v0.J_2).a
                    val unfocusedBorder = T0.I_2.e(4280953385L)
                    val textColor = T0.r_2.f
                    val colors = v0.Q0_2.c(
                        textColor,
                        textColor,
                        focusedContainer,
                        unfocusedContainer,
                        0L,
                        accentColor,
                        unfocusedBorder,
                        0L,
                        composer,
                        2147477452
                    )
                    val label = SearchFieldSlots.label
                    val placeholder = SearchFieldSlots.placeholder
                    val query = query
                    val onQueryChange = onQueryChange
                    // query and onQueryChange go both to the input and to ClearQueryIcon, so the
                    // icon sees the same text and callback as the input.
                    v0.W0_2.a(
                        query, onQueryChange, modifier, false, null, null, label, placeholder,
                        I0.g_2.d(-1611318711, ClearQueryIcon(6, query, onQueryChange), composer),
                        null, null, null, null, true, 0, 0, shape, colors, composer, 918552960, 12582912, 1965176
                    )
                }
            }
            else -> {
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The query is placed between quotes as given, with no trimming; a blank query
                    // yields empty quotes.
                    val text = "Non abbiamo trovato artisti per \"" + query + "\". Prova con un termine diverso."
                    val icon: ImageVector = noResultsIcon()
                    composer.startReplaceGroup(196106829)
                    val onQueryChange = onQueryChange
                    // Only onQueryChange is an invalidation key; NavigationClickLambda does not
                    // capture query, so the handler is reused until the callback changes.
                    val invalid = composer.changed(onQueryChange)
                    var next = composer.rememberedValue()
                    if (invalid || next == Composer.Empty) {
                        next = NavigationClickLambda(onQueryChange, 5)
                        composer.updateRememberedValue(next)
                    }
                    val onClick = next as () -> Unit
                    composer.endReplaceGroup()
                    // The title and action label are fixed strings, and the action uses the
                    // remembered onClick.
                    EmptyStateMessage(
                        "Nessun artista trovato",
                        text,
                        null,
                        icon,
                        "Cancella ricerca",
                        onClick,
                        composer,
                        24582,
                        4
                    )
                }
            }
        }
    }
}
