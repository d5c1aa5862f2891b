@file:JvmName("SearchFieldParts")

package app.ui.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * The search field's clear button action: empties [query], runs [onClear] and hides the keyboard.
 * [variant] is the selector the decompiled caller passes (8, the clear action).
 */
class ClearTextAction(
    private val onClear: () -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val query: MutableState<String>,
    variant: Int,
) : () -> Unit {
    override fun invoke() {
        query.value = ""
        onClear()
        keyboardController?.hide()
    }
}

/**
 * Trailing icon of the search field: while [query] is not empty, a close button that hands
 * [onQueryChange] an empty query. [variant] is the selector the decompiled caller passes (6).
 */
class ClearQueryIcon(
    variant: Int,
    private val query: String,
    private val onQueryChange: (String) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        app.ui.screens.runWith(composer) {
            if (query.isNotEmpty()) {
                IconButton(onClick = { onQueryChange("") }) {
                    Icon(Icons.Filled.Close, contentDescription = "Cancella ricerca")
                }
            }
        }
    }
}

/** One chip per filter of the search results; a tap makes it the [selectedFilter]. */
fun LazyListScope.searchFilterChips(filters: List<String>, selectedFilter: MutableState<String>) {
    items(filters) { filter ->
        FilterChip(
            selected = selectedFilter.value == filter,
            onClick = { selectedFilter.value = filter },
            label = { Text(filter) },
        )
    }
}
