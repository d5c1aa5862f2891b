package app.ui.artist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.screens2.PlayNextText

/**
 * A menu entry's label as a composable lambda over the flag state its menu holds; kind picks the
 * label. The one kind called, 16, is the track menu's play-next entry (TrackMenuContent), drawn by
 * PartyScreenLambda's PlayNextText; the state is kept as the caller hands it, no caller shows the
 * label reading it.
 */
class PanelLambda(
    state: MutableState<Boolean>,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 is the composer and p2 the change-flag bits, as in PlayerButtonContent.
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        when (kind) {
            16 -> composableAs<(Composer, Int) -> Unit>(PlayNextText)(composer, 0)
            else -> throw IllegalArgumentException("PanelLambda kind $kind")
        }
        return Unit
    }
}
