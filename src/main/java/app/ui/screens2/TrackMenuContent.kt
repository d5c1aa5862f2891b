/*
 * Builds the entries of a track's dropdown menu in a fixed order: four entries that always appear,
 * optional like and remove entries, an entry labelled by showDetails, and one run through
 * SonoraAction with context. Every click handler receives menuExpanded. The private
 * DropdownMenuItem overload casts the label and icon objects to composable lambdas and wraps the
 * click before handing them to material3.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import app.home.TrackAction
import app.sonora.actions.SonoraAction
import app.ui.artist.ClickAction
import app.ui.artist.PanelLambda
import app.ui.artist.PlayerButtonContent
import app.viewmodel.MainViewModel
import com.example.spotifyclone.model.Track

/**
 * NonRestartableComposable gives this function no restart scope of its own, so it recomposes only
 * along with its caller.
 */
@Composable
@NonRestartableComposable
fun ColumnScope.TrackMenuContent(
    viewModel: MainViewModel,
    track: Track,
    onPlayNext: () -> Unit,
    onAddToQueue: () -> Unit,
    showLike: Boolean,
    showRemove: Boolean,
    onLike: () -> Unit,
    context: Context,
    menuExpanded: MutableState<Boolean>,
    dialogState: MutableState<Boolean>,
    showDetails: Boolean,
) {
    // TrackAction serves four entries here, told apart only by its last int argument.
    DropdownMenuItem(text = LibraryTokens.tokenI, onClick = TrackAction(viewModel, track, menuExpanded, 2), leadingIcon = LibraryTokens.tokenJ)
    // The label comes from PanelLambda over dialogState instead of a fixed token.
    DropdownMenuItem(text = PanelLambda(dialogState, 16), onClick = ClickAction(onPlayNext, menuExpanded, 20), leadingIcon = LibraryTokens.tokenK)
    DropdownMenuItem(text = LibraryTokens.tokenL, onClick = ClickAction(onAddToQueue, menuExpanded, 21), leadingIcon = LibraryTokens.tokenM)
    DropdownMenuItem(text = LibraryTokens.tokenN, onClick = TrackAction(viewModel, track, menuExpanded, 3), leadingIcon = LibraryTokens.tokenO)
    if (showLike) {
        DropdownMenuItem(
            text = LibraryTokens.tokenP,
            onClick = TrackAction(viewModel, track, menuExpanded, 4),
            leadingIcon = LibraryTokens.tokenQ,
        )
    }
    if (showRemove) {
        DropdownMenuItem(
            text = LibraryTokens.tokenR,
            onClick = TrackAction(viewModel, track, menuExpanded, 5),
            leadingIcon = LibraryTokens.tokenS,
        )
    }
    // The label changes with showDetails while the click still runs onLike.
    DropdownMenuItem(
        text = PlayerButtonContent(showDetails, 8),
        onClick = ClickAction(onLike, menuExpanded, 22),
        leadingIcon = LibraryTokens.tokenT,
    )
    DropdownMenuItem(text = LibraryTokens.tokenU, onClick = SonoraAction(track, context, menuExpanded, 17), leadingIcon = LibraryTokens.tokenV)
    return
}

/**
 * The entries above hand their label, click and icon as the lambda objects the menu builds
 * (LibraryTokens entries, TrackAction, ClickAction, PanelLambda, PlayerButtonContent); this takes
 * them in that form and passes them on to material3's DropdownMenuItem.
 */
@Composable
@Suppress("UNCHECKED_CAST")
private fun DropdownMenuItem(text: Any, onClick: Function0<*>, leadingIcon: Any) {
    // A text or leadingIcon that is not a composable lambda fails here with a ClassCastException.
    // The value onClick returns is dropped.
    DropdownMenuItem(
        text = text as @Composable () -> Unit,
        onClick = { onClick() },
        leadingIcon = leadingIcon as @Composable () -> Unit,
    )
}
