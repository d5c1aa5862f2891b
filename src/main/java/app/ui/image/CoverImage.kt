package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.library.compose.AsyncImage

/** A cover: the image at [imageUrl], loaded through the app's image loader, cropped to fill [modifier]'s box. */
@Composable
fun CoverImage(imageUrl: String?, contentDescription: String?, modifier: Modifier = Modifier) {
    AsyncImage(model = imageUrl, contentDescription = contentDescription, modifier = modifier, contentScale = ContentScale.Crop)
}
