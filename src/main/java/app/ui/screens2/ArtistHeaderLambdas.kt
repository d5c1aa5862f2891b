/*
 * Holds the two composable lambdas drawn inside the artist header's buttons: a back arrow and a
 * larger play icon.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The icons of the artist header's buttons (FeaturedTrackCard mode 0): back and play all. */
object ArtistHeaderLambdas {
    /**
     * Exposed as a JVM field, so Java callers read the lambda directly without a getter.
     */
    @JvmField
    val iconButtonContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Indietro")
    }

    /**
     * Sized to 30 dp, larger than the default 24 dp icon size.
     */
    @JvmField
    val fabContent: @Composable () -> Unit = {
        Icon(Icons.Filled.PlayArrow, contentDescription = "Riproduci", modifier = Modifier.size(30.dp))
    }
}
