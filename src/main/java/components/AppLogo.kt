/*
 * Draws the app's mark and its bold name in one vertically centred row, coloured for the
 * background; the icon size arrives as Dp and is handed on as a whole number.
 */
package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.screens.AppLogo

/** The app's mark followed by its name, as in the home top bar. */
@Composable
fun AppLogo(modifier: Modifier = Modifier, iconSize: Dp, fontSize: TextUnit) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Calls the imported app.ui.screens.AppLogo, which takes an Int size, so the Dp is
        // truncated: 27.9.dp passes 27.
        AppLogo(size = iconSize.value.toInt())
        Spacer(Modifier.width(8.dp))
        Text(
            text = "Sonora",
            fontSize = fontSize,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onBackground,
        )
    }
}
