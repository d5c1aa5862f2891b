/*
 * Shows a minute count as text in a row, so 5 reads "5 minuti".
 */
package app.ui.screens2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.MinutesTextButtonContent(minutes: Int) {
    Text("$minutes minuti")
}
