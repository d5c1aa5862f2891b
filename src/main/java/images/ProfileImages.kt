package images

import app.auth.AuthRepository
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.example.spotifyclone.SonoraApp

// The profile avatar's address and image as the home top bar (ArtistPageLambda's artistTopBar) loads them.

object ImageUrls {
    /** A media address from the backend made loadable ([AuthRepository.resolveMediaUrl]); null for a blank one. */
    fun resolve(url: String?): String? = AuthRepository.resolveMediaUrl(url)
}

object ProfileImageLoader {
    /**
     * The image at [url] through the app's image loader (its memory and disk caches): the loaded
     * drawable, or [url] itself when it could not be loaded (the image then tries again).
     */
    suspend fun load(url: String): Any? {
        val context = SonoraApp.instance ?: return url
        val result = context.imageLoader.execute(ImageRequest.Builder(context).data(url).build())
        return (result as? SuccessResult)?.drawable ?: url
    }
}
