/*
 * Draws the title row of the home's charts section, with two chips that write the chosen region
 * into the caller's state. The caller reads that state to pick which chart list the section shows.
 */
package app.ui.artist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Header of the home's charts: the title and the choice of chart ("IT" Italy, "GLOBAL" the world). */
@Composable
fun ChartsContent(selectedCountry: MutableState<String>) {
    // Horizontal padding 16 dp and 8 dp spacing between title and chips.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Weight 1 takes all leftover width, which pushes both chips to the row's end.
        Text("Classifiche", modifier = Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onBackground)
        // Only the exact value "IT" selects this chip.
        FilterChip(selected = selectedCountry.value == "IT", onClick = { selectedCountry.value = "IT" }, label = { Text("Italia") })
        // Any value other than "IT" shows Global as selected, so exactly one chip is lit at any
        // time; tapping it writes "GLOBAL".
        FilterChip(selected = selectedCountry.value != "IT", onClick = { selectedCountry.value = "GLOBAL" }, label = { Text("Global") })
    }
}
