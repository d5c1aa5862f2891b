// AudioSettingsContent's kind 1 in the argument order compose.PlaylistImportLambda's settings kind calls it (loudness, spatial and route flows' states before the loudness dialog's flag), drawn in place.
package app.ui.artist

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.viewmodel.EqualizerUiState
import app.viewmodel.MainViewModel

/** The Java class itself (its constructor, which this file's composable would shadow). */
private typealias AudioSettingsBody = AudioSettingsContent

@Suppress("UNCHECKED_CAST")
@Composable
private fun <T> State<T>.held(): MutableState<T> =
    this as? MutableState<T> ?: remember { mutableStateOf(value) }.also { it.value = value }

@Composable
fun AudioSettingsContent(
    equalizerUiState: EqualizerUiState,
    context: Context,
    permissionState: State<*>,
    ui: UiStateHolder,
    mainViewModel: MainViewModel,
    equalizerDialogState: State<*>,
    loudnessState: State<*>,
    spatialState: State<*>,
    audioRouteState: State<*>,
    loudnessDialogState: MutableState<Boolean>,
) = AudioSettingsBody(
    equalizerUiState, context, permissionState.held(), ui, mainViewModel, equalizerDialogState.held(),
    audioRouteState.held(), spatialState.held(), loudnessState.held(), loudnessDialogState,
).invoke(currentComposer, 0)
