package widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.party.ui.PartyComposables

/** One line of the Pro upsell card's feature list: PartyComposables' icon and label row. */
@Composable
fun ProFeatureRow(icon: ImageVector, text: String) = PartyComposables.IconLabel(icon, text)
