package viewmode

import androidx.compose.runtime.MutableState

/** Whether the library shows two-card grid rows: the grid state kept as "library_is_grid_view" (MultiActionThunk 12 toggles it). */
fun isGridView(gridState: MutableState<Boolean>): Boolean = gridState.value
