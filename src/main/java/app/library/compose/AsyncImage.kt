@file:JvmName("AsyncImage")

package app.library.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * The app's image slot: hands the model (a URL, a File or a coil ImageRequest) to coil's
 * AsyncImage, which loads it through the application's ImageLoader (the Application is coil's
 * ImageLoaderFactory), so caching and headers are the app's.
 */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    coil.compose.AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}

/** Java callers: an image URL with its title as description; scaling stays at the default. */
@Composable
fun display(url: String?, title: String?, modifier: Modifier = Modifier) {
    AsyncImage(model = url, contentDescription = title, modifier = modifier)
}
