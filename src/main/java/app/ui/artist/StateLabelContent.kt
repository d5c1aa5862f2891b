// The merged contents over one state that the first commit builds as (state, kind): tab labels and indicator, button contents, the link field's clear icon.
package app.ui.artist

import A0.*
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AuroraColors
import app.ui.screens.runWith
import app.util.CloseIcons
import theme.ThemeColors
import v0.R2_2
import v0.S2_2

/**
 * Contents over one state, picked by [kind] (the caller's slot index). As a (Composer, Int)
 * content: 15, the first tab's label of DevicesSectionContent variant 3 (the second is variant 2,
 * "CODA (n)"): "DISPOSITIVI", from the section's name, in the accent colour while [state] (a
 * Number) reads 0, the selected tab, and in the secondary text colour otherwise; 21, the link
 * field's trailing icon (app.ui.artist.PlaylistImportLambda kind 2): while the link [state] holds
 * is not empty, a button that empties it. As a (scope, Composer, Int) content: 16, the tab row's
 * indicator under the tab [state] selects; 1 and 19, button contents over a busy flag [state]: a
 * spinner while it holds true, else kind 1's "Disconnetti" (the devices sheet's confirm, as
 * app.ui.screens.AppScreens.DevicesSheet reads it) and nothing for kind 19 (no file gives its label).
 */
@Suppress("UNCHECKED_CAST")
class StateLabelContent(private val state: A0.g0_2<Any?>, private val kind: Int) : X7.e_2, X7.f_2 {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as A0.s_2
        if (((o2 as Number).toInt() and 3) == 2 && composer.B()) {
            composer.R()
        } else if (kind == 21) {
            runWith(composer) {
                if ((state.value as String).isNotEmpty()) {
                    IconButton(onClick = { (state as MutableState<String>).value = "" }) {
                        Icon(CloseIcons.getCloseIcon(), contentDescription = "Cancella")
                    }
                }
            }
        } else {
            val style = w1.K_2.a((composer.k(S2_2.a) as R2_2).o, 0L, 0L, A1.v_2.V, null, null, 0L, 0L, null, 16777211)
            val color = if (s8.a_2.I(state) == 0) AuroraColors.accent(composer) else AuroraColors.textSecondary(composer)
            v0.M2_2.b("DISPOSITIVI", null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 65530)
        }
        return J7.q_2.a
    }

    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val composer = o2 as A0.s_2
        runWith(composer) {
            when (kind) {
                16 -> {
                    val positions = o1 as List<TabPosition>
                    val selected = (state.value as Number).toInt()
                    if (selected in positions.indices) {
                        TabRowDefaults.SecondaryIndicator(Modifier.tabIndicatorOffset(positions[selected]), color = ThemeColors.accent())
                    }
                }
                else -> when {
                    state.value as Boolean -> CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                    kind == 1 -> Text("Disconnetti")
                }
            }
        }
        return J7.q_2.a
    }
}

/** The contents over one state under the names app.ui.artist.PlaylistImportLambda builds them. */
typealias StateContent = StateLabelContent
typealias StateIconContent = StateLabelContent
