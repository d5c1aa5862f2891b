// What compose.PlaylistImportLambda names in its own package and no file holds: the image kind's size resolver, scope and painter, the audio flows under the name it collects, and the settings screen's calls of this package's composables in their other forms.
package app.library.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Constraints
import app.theme.AppearanceSettings
import coil3.compose.SubcomposeAsyncImageScope
import coil3.size.Size
import coil3.size.SizeResolver
import com.example.spotifyclone.playback.AudioRouteManager
import com.example.spotifyclone.playback.LoudnessController
import com.example.spotifyclone.playback.SpatializerManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

typealias AsyncImagePainter = coil3.compose.AsyncImagePainter

/** An image request's size, taken from the constraints its box was measured with (the image kind publishes them). */
class ConstraintsSizeResolver : SizeResolver {
    val constraints = mutableStateOf<Constraints?>(null)

    override suspend fun size(): Size = snapshotFlow { constraints.value }.filterNotNull().first().let {
        if (it.hasBoundedWidth && it.hasBoundedHeight) Size(it.maxWidth, it.maxHeight) else Size.ORIGINAL
    }
}

/** The subcomposed image's scope: the box it fills and the painter, description, alignment and scaling it draws with. */
class SubcomposeImageScope(
    box: BoxWithConstraintsScope,
    override val painter: AsyncImagePainter,
    override val contentDescription: String?,
    override val alignment: Alignment,
    override val contentScale: ContentScale,
) : SubcomposeAsyncImageScope, BoxScope by box {
    override val alpha: Float get() = 1f
    override val colorFilter: ColorFilter? get() = null
    override val clipToBounds: Boolean get() = true
}

/** The loudness, spatial and output states under the name the audio settings collect. */
val LoudnessController.state get() = loudnessState
val SpatializerManager.state get() = stateFlow
val AudioRouteManager.state get() = routeFlow

/** SettingsScreenContent's audio item: this class's settings kind (its else branch) drawn with the six slots. */
@Composable
fun PlaylistImportLambda(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?) =
    PlaylistImportLambda(first, second, third, fourth, fifth, sixth, -1).invoke(null)

/** SettingsScreenContent's theme item: LibraryComposables' theme kind (14) drawn with the profile and its callback. */
@Composable
fun LibraryComposables(appearanceSettings: AppearanceSettings, onAppearanceChanged: (AppearanceSettings) -> Unit) =
    LibraryComposables(14, appearanceSettings, onAppearanceChanged).invoke(null)
