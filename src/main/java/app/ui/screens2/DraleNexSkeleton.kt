package app.ui.screens2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** Placeholder for one daily-mix card (cover and title) while the mixes are being built. */
@Composable
fun DraleNexSkeleton() {
    // One faint shade, onSurface at 8% opacity, is shared by both boxes, so they always match and
    // follow the theme.
    val color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
    Column(
        modifier = Modifier.width(150.dp).padding(end = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Box(Modifier.size(150.dp).clip(RoundedCornerShape(12.dp)).background(color))
        // fillMaxWidth(0.8f) takes 80% of the column's content width: 150 dp less the 12 dp end
        // padding is 138 dp, so the bar is about 110 dp.
        Box(Modifier.fillMaxWidth(0.8f).height(12.dp).clip(RoundedCornerShape(6.dp)).background(color))
    }
}
