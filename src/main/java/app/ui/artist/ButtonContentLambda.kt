/*
 * Builds composable content lambdas for a password-reset button and a user-search results header.
 * The button content reads isSubmitting each time it composes, so changing that state swaps
 * spinner and label without rebuilding the lambda. The header uses values fixed when it was built.
 */
package app.ui.artist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AuroraColors

internal fun passResetButtonContent(
    isSubmitting: MutableState<Boolean>,
    isConfirmation: Boolean
): @Composable RowScope.() -> Unit = {
    if (isSubmitting.value) {
        // While a submission runs, a 20 dp white spinner with a 2 dp stroke replaces the label.
        CircularProgressIndicator(Modifier.size(20.dp), Color.White, 2.dp)
    } else {
        Text(
            text = if (isConfirmation) "Conferma Accesso" else "Verifica e Accedi",
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * While searching, the header shows a notice; otherwise it shows the count, so three users give
 * "Risultati utenti (3)".
 */
private fun userResultsHeader(
    isSearching: Boolean,
    users: List<*>
): @Composable LazyItemScope.() -> Unit = {
    Text(
        text = if (isSearching) "Ricerca in corso..." else "Risultati utenti (" + users.size + ")",
        modifier = Modifier.padding(vertical = 4.dp),
        style = MaterialTheme.typography.titleMedium.copy(
            color = AuroraColors.textColor(),
            fontWeight = FontWeight.Bold
        )
    )
}
