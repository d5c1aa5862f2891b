package app.util

import java.io.File

/** The image disk cache's folder under [cacheDir], the one SonoraApp.newImageLoader uses. */
fun cacheSubdirectory(cacheDir: File): File = cacheDir.resolve("image_cache")
