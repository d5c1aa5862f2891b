package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.screens.selectableChip

/** A chip of a single-choice filter row (the artist page's discography filters): [selectableChip]. */
@Composable
fun CategoryChip(label: String, selected: Boolean, onClick: () -> Unit) = selectableChip(label, selected, onClick, currentComposer, 0)
