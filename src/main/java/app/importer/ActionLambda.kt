/*
 * Routes a two-argument call to one of several actions picked by the kind fixed at construction,
 * with the captured value as that action's fixed input. Kinds 0, 3, 4, 5, 8 and the fallback pass
 * the first argument as the composer to a screen function and ignore the second. Kinds 6 and 7
 * build string keys from a captured object and a Track. Kinds 1 and 2 search text for the captured
 * characters or strings, starting at a given index.
 */
package app.importer

import A0.g0_2
import com.example.spotifyclone.model.Album
import com.example.spotifyclone.model.ListeningStatsSnapshot
import com.example.spotifyclone.model.Track
import app.ui.components2.PlayerScreens
import screens.infoDialog
import app.ui.screens2.StatsComposables
import theme.AuroraBackground
import app.ui.components.avatarInitial
import A0.*

internal class ActionLambda(
    private val kind: Int,
    private val captured: Any?
) : Function2<Any?, Any?, Any?> {

    // The leading Int is dropped, and only kind and captured are stored.
    constructor(ignored: Int, kind: Int, captured: Any?) : this(kind, captured)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, index: Any?) : Any? {
        return when (kind) {
            8 -> StatsComposables.WeeklyListeningChart((captured as ListeningStatsSnapshot), value as A0.s_2, A0.b_2.C(1))
            // Two is added to the Int argument, so a captured value of "x", track id "t1" and
            // value 3 give "chart_x_t1_5".
            7 -> "chart_${(captured as g0_2<*>).value}_${(index as Track).id}_${(value as Int) + 2}"
            6 -> "${(captured as Album).id}_${(index as Track).id}_${value as Int}"
            5 -> infoDialog(captured as () -> Unit, value as A0.s_2, A0.b_2.C(49))
            4 -> PlayerScreens.PlaylistPlaceholder(captured as M0.o_2, value as A0.s_2, A0.b_2.C(1))
            3 -> avatarInitial(captured as String, value as A0.s_2, A0.b_2.C(1))
            // The search is case-sensitive and finds the earliest occurrence of any listed string
            // from the start index. For example, "a--b" with ["--"] from 0 gives (1, 2), and no
            // match gives null.
            2 -> (value as CharSequence).findAnyOf(strings = captured as List<String>, startIndex = index as Int, ignoreCase = false)?.let {
            Pair<Int?, Int?>(it.first, it.second.length)
        }
            
            // A match always has length 1. For example, "a.b" with ['.'] from 0 gives (1, 1), and
            // a result of -1 becomes null.
            1 -> (value as CharSequence).indexOfAny(chars = captured as CharArray, startIndex = index as Int, ignoreCase = false).let {
            if (it < 0) null else Pair<Int, Int>(it, 1)
        }
            
            // Any kind outside 0 through 8, including a negative one, falls through to
            // AuroraBackground below.
            0 -> E4.f_2.a(captured as u_2, value as A0.s_2, A0.b_2.C(1))
            else -> AuroraBackground(captured as androidx.compose.runtime.internal.ComposableLambda, value as A0.s_2, A0.b_2.C(7))
        }
    }
}

/** app.ui.components.avatarInitial(name) run with the caller's composer. */
private fun avatarInitial(name: String, composer: A0.s_2, @Suppress("UNUSED_PARAMETER") changed: Int) {
    // Inside this lambda, the one-argument call resolves to the imported avatarInitial and not to
    // this three-argument overload, so the function does not call itself.
    val content: @androidx.compose.runtime.Composable () -> Unit = { avatarInitial(name) }
    @Suppress("UNCHECKED_CAST")
    (content as (A0.s_2, Int) -> Unit)(composer, 0)
}
