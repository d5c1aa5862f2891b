// TrackMenuAction's 5-argument form (TrackScreenContent): a second class merged under that name, whose work is EqualizerDialogAction's (same arguments in the same order).
package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.artist.UiStateHolder

/** The player bar's equalizer button: opens it when unlocked or Pro, else the upsell through [dialogs]. */
@Suppress("UNCHECKED_CAST")
fun TrackMenuAction(context: Context, dialogs: UiStateHolder, unlocked: MutableState<Boolean>, showEqualizer: MutableState<Boolean>, kind: Int): () -> Unit =
    EqualizerDialogAction(context, dialogs, unlocked, showEqualizer, kind) as () -> Unit
