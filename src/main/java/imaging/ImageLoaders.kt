package imaging

import android.content.Context
import coil.Coil
import coil.ImageLoader

/** Renamed Coil entry point: the app's singleton image loader. */
object ImageLoaders {
    fun loaderFor(context: Context): ImageLoader = Coil.imageLoader(context)
}
