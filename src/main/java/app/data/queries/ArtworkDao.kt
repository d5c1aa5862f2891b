package app.data.queries

import android.content.Context
import coil.imageLoader
import coil.request.ImageRequest

/**
 * The library's cover art kept at hand: inserting cover URLs fetches them into the image loader's
 * memory and disk caches, so covers show without a wait, offline included.
 */
class ArtworkDao(private val context: Context) {

    // Blank and missing URLs are skipped; the requests run in the image loader's own scope.
    fun insertAll(coverUrls: List<String?>) {
        val loader = context.imageLoader
        coverUrls.filterNot { it.isNullOrBlank() }.forEach { url ->
            loader.enqueue(ImageRequest.Builder(context).data(url).build())
        }
    }
}
